package com.dradazo.cmpp.model;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class Topic {
}
