/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.renvenia.style.event;

public class UpdateUserInfoEvent {
}
