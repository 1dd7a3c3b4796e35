/*
 * An empty public class with no fields, methods or constructors declared.
 */
package com.lanvira.drive;

public class DataBindingTriggerClass {
}
