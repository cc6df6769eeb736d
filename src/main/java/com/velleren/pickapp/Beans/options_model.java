/*
 * Declares an empty class with no fields or methods.
 */
package com.velleren.pickapp.Beans;

public class options_model {
}
