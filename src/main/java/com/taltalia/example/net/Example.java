/*
 * Declares an empty public class in this package with no members.
 */
package com.taltalia.example.net;

public class Example {
}
