/*
 * Reversible text scrambling. mix pads the text to whole blocks of the key array's length, adding
 * a '(' separator and random filler, then permutes each block by the key array while swapping
 * paired punctuation. It also wraps the result with a random character at each end. unmix strips
 * those ends, reverses the permutation and swaps, and cuts the text at the separator. Both
 * directions must use the same array.
 */
package jj.lib.ext.crypt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jj.lib.util.GlobalUtil;

public class CryptUtil {
	
	private static final int[] SMALL_ARRAY = {
		11, 25, 1, 32, 8, 23, 12, 15, 27, 33, 30, 26, 0, 6,
		36, 31, 3, 21, 20, 17, 29, 5, 2, 28, 16, 7, 14, 4,
		22, 35, 9, 10, 13, 18, 34, 24, 19
	};
	
	private static final int[] BIG_ARRAY = {
		63, 12, 149, 116, 33, 15, 35, 18, 68, 115, 79, 22, 131, 108, 73,
		132, 62, 120, 42, 142, 95, 126, 139, 110, 38, 138, 66, 56, 54, 88, 37,
		78, 121, 81, 85, 119, 41, 105, 51, 98, 148, 17, 111, 2, 83, 91, 45, 71, 87,
		143, 127, 50, 135, 10, 118, 128, 53, 26, 133, 19, 99, 60, 39, 32, 134,
		113, 89, 150, 14, 44, 97, 30, 77, 146, 6, 102, 36, 80, 145, 72, 114, 40,
		106, 76, 141, 129, 147, 47, 64, 34, 21, 103, 55, 29, 1, 94, 16, 48, 24, 57,
		125, 61, 104, 5, 74, 123, 11, 9, 23, 117, 65, 46, 140, 3, 124, 49, 137, 4,
		122, 52, 84, 100, 20, 109, 25, 90, 96, 130, 27, 0, 136, 67, 75, 28, 107, 8,
		92, 59, 43, 31, 13, 69, 82, 101, 93, 7, 144, 86, 70, 112, 58
	};

	protected static final char[] MESS_CHARS = 
			"abcdefghijklmnopqrstuvwxyz.:;,}]!@^*-_+=|?/ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

	private static final char SEPARATOR = '(';

	/**
	 * Entries come in mirrored pairs, so looking a character up twice returns it unchanged; this
	 * lets unmix reuse the same swap as mix.
	 */
	private static Map<Character, Character> switchMap = new HashMap<Character, Character>();
	
	static {
		switchMap.put(':', '!');
		switchMap.put('!', ':');
		switchMap.put(',', ';');
		switchMap.put(';', ',');
		switchMap.put('\"', '$');
		switchMap.put('$', '\"');
		switchMap.put('{', '=');
		switchMap.put('=', '{');
		switchMap.put('}', '#');
		switchMap.put('#', '}');
		switchMap.put('[', '-');
		switchMap.put('-', '[');
		switchMap.put(']', '^');
		switchMap.put('^', ']');
		switchMap.put('.', '~');
		switchMap.put('~', '.');
	}
	
	/**
	 * 해독때 SEPARATOR 뒷쪽을 잘라버린다.
	 */
	public static String mixSmall(String s) {
		return mix(s, SMALL_ARRAY);
	}

	public static String mixBig(String s) {
		return mix(s, BIG_ARRAY);
	}
	
	protected static String mix(String s, int[] arr) {
		
		char[] all = null;
		
		int key_len = arr.length;
		int value_len = s.length();
		if(value_len == 0)
			return "";
		
		char[] bf = new char[key_len];
		
		// Example with the 37-entry small array and a 40-character input: loop_count is 1 with a
		// remainder, so all is 74 chars, with '(' at index 40 and filler in 41..73, and loop_count
		// becomes 2.
		int loop_count = value_len / key_len;
		//key_len으로 나눠떨어지는가?
		boolean hasRest = value_len % key_len != 0;
		
		if(hasRest) {
			// SEPARATOR 뒤를 랜덤 문자로 채운다
			all = new char[key_len * (loop_count + 1)];
			s.getChars(0, value_len, all, 0);
			all[value_len] = SEPARATOR;
			fillArrayRandom(all, value_len + 1);
			
			loop_count++;
		} else { // key_len으로 나눠떨어지는 경우
			// A length that is an exact multiple gets no separator, so 37 characters in give 39
			// out.
			all = s.toCharArray();
		}
		
		for(int i = 0; i < loop_count; i++) {
			int start_index = key_len * i;
			for(int j = 0; j < key_len; j++) {
				// Gathers block position j from offset arr[j]; chars at or above 255 are shifted
				// by 5 instead of swapped, and unmix subtracts 5.
				char c = all[ start_index + arr[j]];
				if(c >= 255) {
					bf[j] = (char) (c+5);
				}
				else {
					bf[j] = getSwitch(c);
				}
			}
			
			//전체 배낀다.
			System.arraycopy(bf, 0, all, start_index, key_len);
		}
		
		//양끝에 랜덤값을 넣는다.
		StringBuffer sb = new StringBuffer(all.length + 2);

		// Inserting at index 1 puts the block text right after the first random character; the
		// second one then closes the string.
		sb.append(randomChar())
			.insert(1, all, 0, all.length)
		;
		sb.append(randomChar());
		
		return sb.toString();
	}
	
	public static String unmixSmall(String s) {
		return unmix(s, SMALL_ARRAY);
	}
	
	public static String unmixBig(String s) {
		return unmix(s, BIG_ARRAY);
	}
	
	protected static String unmix(String s, int[] arr) {
		
		int key_len = arr.length;
		// The two random end characters are excluded; a string of length 2 gives "".
		int value_len = s.length() - 2;
		if(value_len == 0)
			return "";
		
		int loop_count = value_len / key_len;
		//key_len으로 나눠떨어지는가?
		boolean hasRest = value_len % key_len != 0;
		
		// A mixed body is always a whole number of blocks, so any other length yields "".
		if(hasRest) {
			//! 정상적인 경우가 없다
			return "";
		}
		
		char[] all = new char[value_len];
		s.getChars(1, value_len + 1, all, 0);
		
		char[] bf = new char[key_len];
		
		for(int i = 0; i < loop_count; i++) {
			int start_index = key_len * i;
			for(int j = 0; j < key_len; j++) {
				char c = all[ start_index + j ];
				if(c >= 255) {
					// Scatters into bf[arr[j]], the inverse of the gather in mix.
					bf[arr[j]] = (char) (c-5);
				}
				else {
					bf[arr[j]] = getSwitch(c);
				}
			}
			
			//전체 배낀다.
			System.arraycopy(bf, 0, all, start_index, key_len);
		}
		
		//SEPARATOR 로 나누어서 ㅡㅡ
		int separator_index = value_len;
		// Searches only the last block, backwards. The filler comes from MESS_CHARS, which holds
		// neither '(' nor ')', so the first '(' met is the separator; if none is found, the whole
		// body is returned.
		for(int i = value_len - 1; i >= 0 && i >= value_len - key_len && all[i] != ')'; i--) {
			if(all[i] == SEPARATOR) {
				separator_index = i;
				break;
			}
		}
		
		return new String(all, 0, separator_index);
	}

	public static void fillArrayRandom(char[] arr, int start_idx) {
		if(arr.length == start_idx)
			return;
		for(int i = start_idx; i < arr.length; i++) {
			arr[i] = randomChar();
		}
	}

	private final static char randomChar() {
		// Picks a MESS_CHARS entry using an index below its length from nextInt.
		return MESS_CHARS[ GlobalUtil.r.nextInt(MESS_CHARS.length) ];
	}

	private final static char getSwitch(char c) {
		Character result = switchMap.get(c);
		return result == null ? c : result;
	}
	
	/**
	 * Prints a random ordering of 0 to 150, one per line, each prefixed with a comma.
	 */
	private static void shuffle() {
		List<Integer> l = new ArrayList<Integer>();
		for(int i = 0; i < 151; i++) {
			l.add(i);
		}
		
		Collections.shuffle(l);
		
		for(Iterator iter = l.iterator(); iter.hasNext();) {
			Integer element = (Integer) iter.next();
			System.out.println(new StringBuffer(",").append( element ));
		}
	}
	
	public static void main(String[] args) {
		shuffle();
		
		// Prints every char from code 19968 to 40869, breaking the line when the code is a
		// multiple of 80.
		for(int i = 19960 + 8; i <= 40869; i++) {
			if(i % 80 == 0)
				System.out.println("");
			System.out.print((char)i);
		}
		System.out.println(20901);
	}
}
