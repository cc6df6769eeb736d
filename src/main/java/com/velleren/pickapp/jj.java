/*
 * Empty class with no fields or methods, so nothing here runs.
 */
package com.velleren.pickapp;

public class jj {
}
