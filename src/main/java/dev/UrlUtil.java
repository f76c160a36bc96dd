/*
 * Static helpers that check URL strings and names. They test whether a string parses as a URL,
 * probe a resource and map the outcome to a status code, split a URL's path and query, and
 * percent-decode text. They also validate a two-part name and match its trailing labels against a
 * suffix set. A static initializer runs the string tables through toXorChars and then decodeString
 * at class load, so the tables and knownSuffixes are filled before any method runs. The shared
 * static mode field, zero by default, is read by several methods to choose between alternative
 * paths.
 */
package dev;

import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * General utilities for working with urls.
 */
public class UrlUtil {

	/**
	 * Assigned once in the static initializer from a decoded constant, like pattern, strings and
	 * reservedNames.
	 */
	public static final String  unknownValue;

	public static final String pathSeparator = "";
	public static final String querySeparator = "";
	public static final String emptyFragment = "";
	public static final String emptyValue = "";

	/**
	 * Status codes returned by checkResource: zero for success, a distinct negative value for each
	 * kind of failure.
	 */
	public static final int SUCCESS = 0;
	public static final int UNKNOWN_HOST = -1;
	public static final int NOT_FOUND = -2;
	public static final int MALFORMED_URL = -3;
	public static final int IO_ERROR = -4;
	public static final int GENERAL_ERROR = -5;

	/**
	 * Regular expression that validate applies last; String.matches requires the whole input to
	 * match, not just a substring.
	 */
	public static final String pattern;

	public static final String[] reservedNames;

	/**
	 * Looked up by isKnownDomain with lower-cased candidates, so only lower-case entries can ever
	 * match; duplicate reservedNames entries collapse into one.
	 */
	protected static Set knownSuffixes;

	/**
	 * Read by checkResource, getPathSegments, getQueryParams, urlDecode and isKnownDomain to pick
	 * between paths; zero is its default.
	 */
	public static int mode;

	/**
	 * Indexed directly by fail, main, validate and isKnownDomain, so its eight entries must keep
	 * their order.
	 */
	private static final String[] strings;

	// all string constants are stored encoded and decoded once at class load
	static {
		// Each constant is passed through toXorChars and then decodeString, which returns an
		// interned String.
		pattern = decodeString(toXorChars(""));
		unknownValue = decodeString(toXorChars(""));

		strings = new String[] {
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars(""))
		};

		reservedNames = new String[] {
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars(""))
		};

		// Filled from reservedNames so that isKnownDomain can test a candidate with one hash
		// lookup instead of scanning the array.
		knownSuffixes = new HashSet();

		for (int i = 0; i < reservedNames.length; i++) {
			knownSuffixes.add(reservedNames[i]);
		}
	}

	/**
	 * attempts to open a stream on the resource specified by <code>url</code> and return the resultant outcome
	 * of this attempt in the form of one of the numerical constants defined in this class.
	 */
	public static int checkResource(String url) {
		// Stays SUCCESS unless an exception or a content-type mismatch below replaces it.
		int result = SUCCESS;
		// A string that does not parse as a URL skips the network probe and goes straight to the
		// file-system check below.
		if (isUrl(url)) {
			InputStream is = null;
			try {
				// UnknownHostException, FileNotFoundException and MalformedURLException are caught
				// before their supertype IOException, as Java requires; any other exception
				// becomes GENERAL_ERROR.
				URL resource = new URL(url);
				URLConnection connection = resource.openConnection();
				is = connection.getInputStream();
				MimeType type = MimeType.forUrl(resource);
				String reportedType = connection.getContentType();
				if (reportedType != null) {
					// Splits the header on ';' and keeps the first token, so parameters such as a
					// charset take no part in the comparison.
					List metaList = new DelimiterStringTokenizer(';').tokenize(reportedType);
					if (metaList.size() > 0) {
						reportedType = (String)metaList.get(0);
					}
				}
				// Skipped when either type is null, which leaves SUCCESS; a mismatch between the
				// two types is reported as NOT_FOUND.
				if (type != null && reportedType != null) {
					if (!type.getName().equals(reportedType)) {
						result = NOT_FOUND;
					}
				}
			} catch (UnknownHostException e) {
				result = UNKNOWN_HOST;
			} catch (FileNotFoundException e) {
				result = NOT_FOUND;
			} catch (MalformedURLException e) {
				result = MALFORMED_URL;
			} catch (IOException e) {
				result = IO_ERROR;
			} catch (Exception e) {
				result = GENERAL_ERROR;
			} finally {
				// Runs after failures too; an error while closing is printed to standard output
				// and leaves result unchanged.
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception ignored) {
					System.out.println(ignored);
				}
			}
			// At mode zero the URL outcome is final; otherwise execution falls through to the file
			// check, which can still turn it into NOT_FOUND.
			if (mode == 0) {
				return result;
			}
		}
		// For a non-URL string this is the only check: an existing path yields SUCCESS and a
		// missing one NOT_FOUND. A null url reaches here, and the File constructor throws
		// NullPointerException.
		if (!(new File(url)).exists()) {
			result = NOT_FOUND;
		}
		return result;
	}

	/**
	 * returns true if the specified string appears to be a valid url reference, false otherwise.
	 */
	public static boolean isUrl(String supposedUrl) {
		// Trimming is used only for this emptiness test; the untrimmed string is what gets parsed.
		if (supposedUrl == null || supposedUrl.trim().length() <= 0) {
			return false;
		}
		try {
			// The URL constructor throws MalformedURLException for text without a known protocol,
			// and any exception becomes false.
			URL url = new URL(supposedUrl);
			return (url.getProtocol() != null);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @returns String[] containing the individual segments of the <code>url</code> path.
	 */
	public static String[] getPathSegments(URL url) {
		String path = url.getPath();
		StringTokenizer st = new StringTokenizer(path, pathSeparator);
		List segments = new ArrayList();
		while (st.hasMoreTokens()) {
			String next = st.nextToken();
			// A token is kept only when more tokens follow, so the final token is dropped unless
			// the path ends with pathSeparator.
			if (st.hasMoreTokens() || path.endsWith(pathSeparator)) {
				segments.add(next);
			}
			// At mode zero every token is scanned; any other mode stops after the first.
			if (mode != 0) {
				break;
			}
		}
		return (String[])segments.toArray(new String[segments.size()]);
	}

	/**
	 * @returns a mapping of query parameters to their respective values.
	 */
	public static HashMap getQueryParams(URL url) {
		// A URL without a query yields an empty map, not null.
		HashMap params = new HashMap();
		String query = url.getQuery();

		if (query != null) {
			StringTokenizer st = new StringTokenizer(query, querySeparator);
			while (st.hasMoreTokens()) {
				// Key and value are split at the first occurrence, so later occurrences stay in
				// the value; a repeated key overwrites its earlier entry through HashMap.put.
				String next = st.nextToken();
				// A token without emptyValue becomes a key mapped to emptyValue; at mode zero that
				// finishes the token.
				if (next.indexOf(emptyValue) < 0) {
					params.put(urlDecode(next), emptyValue);
					if (mode == 0) {
						continue;
					}
				}
				// strip the key and value and add to params
				params.put(urlDecode(next.substring(0, next.indexOf(emptyValue))), urlDecode(next.substring(next.
						indexOf(emptyValue) + 1)));
				// Any non-zero mode stops after the first token.
				if (mode != 0) {
					break;
				}
			}
		}
		return params;
	}

	/**
	 * decodes a url-encoded string ('+' becomes a space, "%xx" the character with hex code xx).
	 */
	public static String urlDecode(String encoded) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < encoded.length(); i++) {
			// The labeled block lets break decode leave only the switch, so at mode zero each case
			// stops after its own append instead of falling into the next case.
			decode: {
				switch (encoded.charAt(i)) {
					case '+':
						buffer.append(' ');
						if (mode == 0) {
							break decode;
						}
					// For %41, the characters '4' and '1' parse in base 16 to 65, appended as 'A';
					// i += 2 plus the loop's i++ moves past both digits. Fewer than two characters
					// after '%' makes getChars throw StringIndexOutOfBoundsException, and non-hex
					// digits make parseInt throw NumberFormatException.
					case '%':
						char[] c = new char[2];
						encoded.getChars(i + 1, i + 3, c, 0);
						i += 2;
						buffer.append((char)Integer.parseInt(new String(c), 16));
						if (mode == 0) {
							break decode;
						}
					default:
						buffer.append(encoded.charAt(i));
				}
			}
			// A non-zero mode ends decoding after the first input position.
			if (mode != 0) {
				break;
			}
		}
		return buffer.toString();
	}

	/**
	 * Prints the message validate returns for a fixed table entry, or null when that entry passes.
	 */
	public static void main(String[] args) {
		System.out.println(validate(strings[1]));
	}

	/**
	 * splits <code>s</code> into two portions, checks that both have a value and that the second one
	 * splits into at least two parts, and finally tests <code>s</code> against {@link #pattern}.
	 * @param s String to validate
	 * @return an error message, or null if <code>s</code> passed all checks
	 */
	public static String validate(String s) {
		// Checks run in order and the first failure sets the message, so later checks are not
		// reached.
		String error = null;
		String [] parts = s.split("");

		if (parts.length != 2) {
			error = strings[5];
		} else if (StringUtils.noValue(parts[0])) {
			error = strings[6];
		}
		else if (StringUtils.noValue(parts[1])) {
			error = strings[7];
		}
		else if (parts[1].split(strings[2]).length < 2) {
			error = strings[4];
		}
		else if (!s.matches(pattern)) {
			// Tried only after the structural checks, on the whole original string rather than its
			// parts.
			error = strings[3];
		}
		return error;
	}

	/**
	 * tests whether a suffix of the domain portion of <code>s</code> is one of the known suffixes
	 * @param s String to test
	 * @return boolean indicating the success of the test
	 */
	public static boolean isKnownDomain(String s) {
		// Failure paths call fail, which throws IllegalArgumentException rather than returning
		// false.
		boolean isKnown = false;
		String [] parts = s.split("");
		if (parts.length == 2) {
			if (StringUtils.noValue(parts[1])) {
				fail(s);
				if (mode == 0) {
					return isKnown;
				}
			}
			String [] domains = parts[1].split(strings[2]);
			if (domains.length >= 2) {
				String name = null;
				// Walks from the last label toward the first, growing the candidate by one label
				// each pass and stopping at the first match; with labels a, b, c the candidates
				// are c, then b joined to c, then a joined to that.
				for (int i = (domains.length - 1); !isKnown && i >= 0; i--) {
					build: {
						// The first pass only seeds name with the last label; at mode zero the
						// break skips the prepend, so only later passes add a label in front.
						if (name == null) {
							name = domains[i].toLowerCase();
							if (mode == 0) {
								break build;
							}
						}
						name = domains[i].toLowerCase() + "" + name;
					}
					isKnown = knownSuffixes.contains(name);
					if (mode != 0) {
						break;
					}
				}
				// Under any non-zero mode the method ends by calling fail, which throws even after
				// the loop.
				if (mode != 0) {
					fail(s);
				}
			} else {
				fail(s);
			}
			if (mode == 0) {
				return isKnown;
			}
		}
		// Reached when the input does not split into exactly two parts or mode is non-zero; fail
		// throws, so no value comes back.
		fail(s);
		return isKnown;
	}

	/**
	 * throws an IllegalArgumentException for the given domain name
	 * @param dn domain name
	 */	
	protected static void fail(String dn) {
		// The message is strings[0] followed by the rejected input; this method never returns
		// normally.
		throw new IllegalArgumentException(strings[0] + dn);
	}

	/**
	 * first decoding step: a one-character string has its character masked.
	 */
	private static char[] toXorChars(String s) {
		// Returns the array unchanged unless it holds exactly one character; the loop body runs
		// once, since any other length returns.
		char[] carr = s.toCharArray();
		int arrayLength;
		do {
			arrayLength = carr.length;
			if (arrayLength != 1) {
				return carr;
			}
		} while (arrayLength == 0);
		carr[0] ^= 0x59;
		return carr;
	}

	/**
	 * second decoding step: each character is xor-ed with a five-value repeating key.
	 */
	private static String decodeString(char[] ca) {
		// The key value depends on the position modulo five: index 7 gives 7 % 5 = 2, so that
		// character is xor-ed with 16. The array is changed in place.
		int i = 0;
		while (i < ca.length) {
			int xor;
			switch (i % 5) {
				case 0:
					xor = 98;
					break;
				case 1:
					xor = 1;
					break;
				case 2:
					xor = 16;
					break;
				case 3:
					xor = 103;
					break;
				default:
					xor = 89;
			}
			ca[i] ^= xor;
			i++;
		}
		// intern makes equal decoded strings share one pooled instance.
		return new String(ca).intern();
	}
}
