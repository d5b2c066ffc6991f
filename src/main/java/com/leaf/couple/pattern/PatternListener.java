/*
 * Callback through which PatternView hands over each finished pattern's digit sequence.
 */
package com.leaf.couple.pattern;

public interface PatternListener {
	void onPatternComplete(String sequence);
}
