/*
 * Orders SortModel items by sort letter, putting @ first and # last and comparing all other
 * letters with String.compareTo, so A precedes B; equal letters compare as 0.
 */
package com.torsarex.app.journallib.utils;

import com.torsarex.app.journallib.model.SortModel;

import java.util.Comparator;

/**
 * 用于字母排序
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
