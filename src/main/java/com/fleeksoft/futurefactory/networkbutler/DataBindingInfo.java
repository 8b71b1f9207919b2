/*
 * Declares an empty public class with no members.
 */
package com.fleeksoft.futurefactory.networkbutler;

public class DataBindingInfo {
}
