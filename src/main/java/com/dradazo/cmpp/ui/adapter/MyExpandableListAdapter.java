/*
 * Declares an empty class with no fields or methods.
 */
package com.dradazo.cmpp.ui.adapter;

public class MyExpandableListAdapter {
}
