/*
 * Declares an empty package-private class with no members.
 */
package com.leaf.couple.pattern.activity;

class EmptyPlaceholder {}
