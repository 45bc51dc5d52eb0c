/*
 * Declares an empty public class with no fields or methods.
 */
package PrideMex;

public class ErrorDB
{
}
