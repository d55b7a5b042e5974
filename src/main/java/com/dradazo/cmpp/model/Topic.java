/*
 * Empty model class with no fields or methods.
 */
package com.dradazo.cmpp.model;

public class Topic {
}
