/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package org.calneren.android.gurbani.processor;

public class BaniProcessor
{
}
