package com.taltatia.listener;

/**
 * 选项字母表：第 i 个选项对应 letters[i]
 */
public final class OptionLetters {
	public static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
}
