package d2j;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public final class dutil {
/**
 * The deprecated Date getters give the value in the default time zone.
 */
public static int Min(dvar v) {
	Date dt = v.ddate();
	return (int) dt.getMinutes();
}
public static int Sec(dvar v) {
	Date dt = v.ddate();
	return (int) dt.getSeconds();
}
/**
 * This returns the text before the first space of the locale string, or the string as it is when
 * it has no token. The text depends on the default locale and time zone.
 */
public static StringBuffer DateToStr(dprop p) {
	StringBuffer PropFVar = null;
	{
	String str = new String(p.DateTime.toLocaleString());
	StringTokenizer st=new StringTokenizer(str, " ", false);
	if (st.hasMoreTokens()) {
		str = st.nextToken();
		StringBuffer sb = new StringBuffer(str);
		PropFVar=sb;
		return PropFVar;
	} else {
		PropFVar= new StringBuffer(str);
		return PropFVar;
	}
	}
}
public static StringBuffer DateTimeToStr(dprop p) {
	StringBuffer PropFVar = null;
	{
	String str= new String(p.DateTime.toLocaleString());
	PropFVar = new StringBuffer(str);
	}
	return PropFVar;
}
/**
 * The time uses a 24-hour clock with padded fields, e.g. 07:05:09.
 */
public static StringBuffer timetostr(dprop p) {
	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	String str = sdf.format(p.DateTime);
	return new StringBuffer(str);
}
/**
 * This scans back from the end to the last '.', '\\' or ':'. Only a '.' yields an extension, and
 * the result keeps the dot: "a\b.txt" gives ".txt", while "a.b\c" and "file" give an empty buffer.
 */
public static StringBuffer extractfileext(StringBuffer filenamesb) {
	int i1 = 0;
	StringBuffer ext = new StringBuffer();
	i1 = filenamesb.length();
	while (i1 > 0 && filenamesb.charAt(i1 - 1) != '.' && filenamesb.charAt(i1 - 1) != '\\' && filenamesb.charAt(i1 - 1) != ':') {
		i1 = i1 - 1;
	}
	if (i1 > 0 && filenamesb.charAt(i1 - 1) == '.') {
		ext = SetSB(CopySB(filenamesb.toString(), i1, 255));
	} else ext = SetSB("");
	return ext;
}
/**
 * The result is lower-case hex of the two's-complement bits with no padding: -1 gives "ffffffff"
 * and 255 gives "ff".
 */
public static String IntToHex(int v)
   {
   Integer m=new Integer(v);
   return(Integer.toHexString(v));
   }
public static dvar IntToHexV(int v)
   {
   return cvar(IntToHex(v));
   }
/**
 * Negative values give the unsigned bits, so -1 gives "37777777777".
 */
public static String IntToOct(int v)
   {
   Integer m=new Integer(v);
   return(Integer.toOctalString(v));
   }
public static dvar IntToOctV(int v)
   {
   return cvar(IntToOct(v));
   }
public static String IntToHex(int v, int x)
   {
   //extra destination size not used in java int to hex conversion
   Integer m=new Integer(v);
   return(Integer.toHexString(v));
   }
public static StringBuffer extractfileext(String filenamesb) 
{
  return extractfileext(new StringBuffer(filenamesb));
}
/**
 * This returns the character at 0-based index pos, and callers pass the current index + 1 to peek
 * ahead. Past the end it returns a space, which matches no format letter, so the repeat checks
 * stop there.
 */
static char nextchar(StringBuffer format, int pos) {
	char ret = ' ';
	pos = pos + 1;
	if (pos <= format.length()) {
		ret = format.charAt(pos - 1);
	}
	return ret;
}
public static StringBuffer formatdatetimevb(StringBuffer s, StringBuffer sbuf) {
	dprop d = new dprop();
	// new Date(String) uses the deprecated lenient parser and throws IllegalArgumentException on
	// text it cannot parse.
	d.DateTime = new Date(sbuf.toString());
	return formatdatetimesb(s.toString(), d);
}

public static StringBuffer formatdatetimesb(String s, dprop p) {
  return formatdatetimesb(new StringBuffer(s), p);
}

public static StringBuffer formatdatetimesb(StringBuffer format, dprop d) {
	int h = 0;
	int m = 0;
	int s = 0;
	int ms = 0;
	int y = 0;
	int mo = 0;
	int day = 0;
	int x = 0;
	int i = 0;
	int i1 = 0;
	StringBuffer[] shortdays = new StringBuffer[8];
	shortdays[1] = new StringBuffer("Sun");
	shortdays[2] = new StringBuffer("Mon");
	shortdays[3] = new StringBuffer("Tue");
	shortdays[4] = new StringBuffer("Wed");
	shortdays[5] = new StringBuffer("Thu");
	shortdays[6] = new StringBuffer("Fri");
	shortdays[7] = new StringBuffer("Sat");
	StringBuffer[] longdays = new StringBuffer[8];
	longdays[1] = new StringBuffer("Sunday");
	longdays[2] = new StringBuffer("Monday");
	longdays[3] = new StringBuffer("Tuesday");
	longdays[4] = new StringBuffer("Wednesday");
	longdays[5] = new StringBuffer("Thursday");
	longdays[6] = new StringBuffer("Friday");
	longdays[7] = new StringBuffer("Saturday");
	StringBuffer[] shortmonths = new StringBuffer[13];
	shortmonths[1] = new StringBuffer("Jan");
	shortmonths[2] = new StringBuffer("Feb");
	shortmonths[3] = new StringBuffer("Mar");
	shortmonths[4] = new StringBuffer("Apr");
	shortmonths[5] = new StringBuffer("May");
	shortmonths[6] = new StringBuffer("Jun");
	shortmonths[7] = new StringBuffer("Jul");
	shortmonths[8] = new StringBuffer("Aug");
	shortmonths[9] = new StringBuffer("Sep");
	shortmonths[10] = new StringBuffer("Oct");
	shortmonths[11] = new StringBuffer("Nov");
	shortmonths[12] = new StringBuffer("Dec");
	StringBuffer[] longmonths = new StringBuffer[13];
	longmonths[1] = new StringBuffer("January");
	longmonths[2] = new StringBuffer("February");
	longmonths[3] = new StringBuffer("March");
	longmonths[4] = new StringBuffer("April");
	longmonths[5] = new StringBuffer("May");
	longmonths[6] = new StringBuffer("June");
	longmonths[7] = new StringBuffer("July");
	longmonths[8] = new StringBuffer("August");
	longmonths[9] = new StringBuffer("September");
	longmonths[10] = new StringBuffer("October");
	longmonths[11] = new StringBuffer("November");
	longmonths[12] = new StringBuffer("December");
	StringBuffer bmon, ampm, dspart;
	bmon = new StringBuffer();
	ampm = new StringBuffer();
	dspart = new StringBuffer();
	h = Hour(d);
	m = Min(d);
	s = Sec(d);
	ms = MSec(d);
	y = Year(d);
	mo = Month(d);
	day = Day(d);
	StringBuffer sb = SetSB("");
	StringBuffer s1 = SetSB(format.toString());
	// An empty format prints the same as "C".
	if (s1.toString().compareTo(("").toString())==0) {
		s1 = SetSB("C");
	}
	//upper case copy of the format, used for the AM/PM checks
	StringBuffer s2 = SetSB(set_size(s1.insert(0, s1.toString().toUpperCase()), s1.length() / 2));
	for (i1 = 0; i1 < s1.length(); i1++) {
		Character cx = new Character(s1.charAt(i1 + 1 - 1));
		// Letters match in either case, and any other character is copied as it is.
		switch (Character.toUpperCase(s1.charAt(i1 + 1 - 1))) {
			// Y, YY and YYY print the last two digits of the year, zero-padded, so 2024 gives "24"
			// and 5 gives "05". Only YYYY prints the full year, and a fifth Y starts a new token.
			case 'Y':
				dspart = new StringBuffer();
				i = 0;
				if ((nextchar(s1, i1 + 1) == 'Y')) {
					i1 = i1 + 1;
					if ((nextchar(s1, i1 + 1) == 'Y')) {
						i1 = i1 + 1;
						if ((nextchar(s1, i1 + 1) == 'Y')) {
							i1 = i1 + 1;
							sb = SetSB(sb.toString(), inttostr(y));
							i = 1;
						}
					}
				}
				if ((i == 0)) {
					bmon = SetSB(inttostr(y));
					if ((bmon.length() == 0)) {
						bmon = SetSB("00");
					} else if ((bmon.length() == 1)) {
						bmon = SetSB(new StringBuffer("0").append(bmon.toString()).toString());
					} else {
						bmon = SetSB(CopySB(bmon.toString(), bmon.length() - 2, 2));
					}
					sb = SetSB(sb.toString(), bmon.toString());
				}
				break;
			// M prints the month unpadded, MM zero-padded, MMM the short name and MMMM the long
			// name. The name tables leave slot 0 empty, so Month must return 1 to 12.
			case 'M':
				dspart = new StringBuffer();
				if ((nextchar(s1, i1 + 1) == 'M')) {
					i1 = i1 + 1;
					if ((nextchar(s1, i1 + 1) == 'M')) {
						i1 = i1 + 1;
						if ((nextchar(s1, i1 + 1) == 'M')) {
							i1 = i1 + 1;
							sb = SetSB(sb.toString(), longmonths[mo]);
						} else {
							sb = SetSB(sb.toString(), shortmonths[mo]);
						}
					} else {
						if ((mo < 10)) {
							dspart = SetSB(inttostr(mo));
							sb = SetSB(sb.toString(), "0", dspart);
						} else sb = SetSB(sb.toString(), inttostr(mo));
					}
				} else sb = SetSB(sb.toString(), inttostr(mo));
				break;
			// D and DD print the day, and DDD and DDDD the short and long weekday name, where slot
			// 1 is Sunday. DDDDD and DDDDDD print the full DateTimeToStr text.
			case 'D':
				dspart = new StringBuffer();
				i = 0;
				if ((nextchar(s1, i1 + 1) == 'D')) {
					i1 = i1 + 1;
					if ((nextchar(s1, i1 + 1) == 'D')) {
						i1 = i1 + 1;
						if ((nextchar(s1, i1 + 1) == 'D')) {
							i1 = i1 + 1;
							if ((nextchar(s1, i1 + 1) == 'D')) {
								i1 = i1 + 1;
								if ((nextchar(s1, i1 + 1) == 'D')) {
									i1 = i1 + 1;
								}
								sb = SetSB(sb.toString(), DateTimeToStr(d));
								i = 1;
							}
							if ((i == 0)) {
								sb = SetSB(sb.toString(), longdays[DayOfWeek(d)]);
								i = 1;
							}
						}
						if ((i == 0)) {
							sb = SetSB(sb.toString(), shortdays[DayOfWeek(d)]);
							i = 1;
						}
					}
					if ((i == 0)) {
						if ((day < 10)) {
							dspart = SetSB(inttostr(day));
							sb = SetSB(sb.toString(), "0", dspart);
						} else sb = SetSB(sb.toString(), inttostr(day));
						i = 1;
					}
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(day));
				}
				break;
			case 'C':
				sb = SetSB(sb.toString(), DateTimeToStr(d));
				break;
			// H, N and S print hour, minute and second, and doubling the letter pads them to two
			// digits.
			case 'H':
				dspart = new StringBuffer();
				i = 0;
				if ((nextchar(s1, i1 + 1) == 'H')) {
					i1 = i1 + 1;
					x = 1;
					i = 1;
					if ((h < 10)) {
						dspart = SetSB(inttostr(h));
						sb = SetSB(sb.toString(), "0", dspart);
					} else sb = SetSB(sb.toString(), inttostr(h));
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(h));
				}
				break;
			case 'N':
				dspart = new StringBuffer();
				i = 0;
				if ((nextchar(s1, i1 + 1) == 'N')) {
					i1 = i1 + 1;
					x = 1;
					i = 1;
					if ((m < 10)) {
						dspart = SetSB(inttostr(m));
						sb = SetSB(sb.toString(), "0", dspart);
					} else sb = SetSB(sb.toString(), inttostr(m));
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(m));
				}
				break;
			case 'S':
				dspart = new StringBuffer();
				i = 0;
				if ((nextchar(s1, i1 + 1) == 'S')) {
					i1 = i1 + 1;
					x = 1;
					i = 1;
					if ((s < 10)) {
						dspart = SetSB(inttostr(s));
						sb = SetSB(sb.toString(), "0", dspart);
					} else sb = SetSB(sb.toString(), inttostr(s));
				}
				if ((i == 0)) {
					sb = SetSB(sb.toString(), inttostr(s));
				}
				break;
			case 'T':
				if ((nextchar(s1, i1 + 1) == 'T')) {
					i1 = i1 + 1;
					sb = SetSB(sb.toString(), DateTimeToStr(d));
				} else sb = SetSB(sb.toString(), DateTimeToStr(d));
				break;
			case 'A':
				if ((CopySB(s2, i1 + 1, 5).toString().compareTo(("AM/PM").toString())==0)) i1 = i1 + 4;
				if ((CopySB(s2, i1 + 1, 5).toString().compareTo(("A/P").toString())==0)) i1 = i1 + 2;
				if ((CopySB(s2, i1 + 1, 5).toString().compareTo(("AMPM").toString())==0)) i1 = i1 + 3;
				sb = SetSB(sb.toString(),DateTimeToStr(d));
				break;
			default:
				sb = SetSB(sb.toString(), String.valueOf(s1.charAt(i1 + 1 - 1)));
				break;
		}
	}
	return sb;
}
/**
 * This returns the text before the first ';' and leaves the text after it in s, so "0.00;(0.00)"
 * returns "0.00" and leaves "(0.00)". Without a ';' the whole text is returned and s is emptied.
 */
static StringBuffer get_semi_next(dvars s) {
	StringBuffer temp = new StringBuffer();
	StringBuffer semi_next;
	if ((pos(";", s.dStringBuffer) == 0)) {
		semi_next = SetSB(s.dStringBuffer.toString());
		s.dStringBuffer = new StringBuffer("");
	} else {
		semi_next = SetSB(CopySB(s.dStringBuffer.toString(), 1, pos(";", s.dStringBuffer.toString()) - 1));
		s.dStringBuffer = CopySB(s.dStringBuffer, pos(";", s.dStringBuffer) + 1, 255);
	}
	return semi_next;
}

public static StringBuffer formatfloatsb(String s, float f) {
  return formatfloatsb(new StringBuffer(s), f);
}

public static StringBuffer formatfloatsb(StringBuffer format, float fvalue) {
	StringBuffer f = new StringBuffer();
	int x = 0;
	int i = 0;
	int i1 = 0;
	StringBuffer pt1 = new StringBuffer();
	StringBuffer pt2 = new StringBuffer();
	StringBuffer pt3 = new StringBuffer();
	StringBuffer sb = new StringBuffer();
	int sectionsPresent = 1;
	// Sections are split at ';'. One section serves every value, two give nonnegative;negative,
	// and three give positive;negative;zero.
	if (pos(";", format) > 0) {
		sectionsPresent = sectionsPresent + 1;
		dvars sValue = new dvars(format);
		format = SetSB(get_semi_next(sValue));
		StringBuffer format2 = sValue.dStringBuffer;
		if (pos(";", format2) > 0) {
			//there are three sections present in the format
			sectionsPresent = sectionsPresent + 1;
			sValue = new dvars(format2);
			pt2 = SetSB(get_semi_next(sValue));
			pt3 = SetSB(sValue.dStringBuffer.toString());
		} else pt2 = SetSB(format2.toString());
	} else {
		//there is only one portion to the format string
		format = SetSB(format.toString());
	}
	if ((sectionsPresent == 1)) {
		//only one section, so the section can be apply to any number
		sb = SetSB(format.toString());
	} else if ((sectionsPresent == 2)) {
		//two section, so the first section is for positives and zero and the second section is for negatives
		if ((fvalue < 0)) {
			//negative number
			sb = SetSB(pt2.toString());
		} else sb = SetSB(format.toString());
	} else if ((sectionsPresent == 3)) {
		// Zero takes the third section only here; with two sections it uses the first.
		if ((fvalue > 0)) {
			//positive number
			sb = SetSB(format.toString());
		} else if ((fvalue < 0)) {
			//negative number
			sb = SetSB(pt2.toString());
		} else sb = SetSB(pt3.toString());
	}
	if ((pos(".", sb) > 0)) {
		x = pos(".", sb) - 1;
		i = sb.length() - x - 1;
	} else x = sb.length();
	//main calculation
	pt1 = SetSB(floattostr(fvalue));
	if ((pos(".", sb) > 0))
		i = 1;
	else i = 0;
	int iComma = 0;
	if ((pos(",", sb) > 0)) {
		iComma = 1;
	} else iComma = 0;
	// With no '.' in the section the value is rounded first. Math.round rounds halves up, so 2.5
	// gives 3 and -2.5 gives -2.
	if ((i == 0)) {
		//no decimals are needed according to the format specified
		pt1 = SetSB(floattostr(Math.round(fvalue)));
	}
	int intlen = 0;
	int decimallen = 0;
	if ((pos(".", pt1) > 0)) {
		intlen = pos(".", pt1) - 1;
		decimallen = (pt1.length() - intlen) - 1;
		if ((decimallen < 0)) decimallen = 0;
	} else {
		//no decimal places are needed to be shown
		intlen = pt1.length();
		decimallen = 0;
	}
	pt2 = SetSB(CopySB(pt1.toString(), 1, intlen));
	//must pad the integer part (by adding 0's) because the format specifies it must have atleast x digits before the decimal point, in the format it wouldn't show 0# but 00 for the padding
	int zmuch = 0;
	// Every '0' before the decimal point, or in the whole section when it has none, counts as a
	// required integer digit, and '#' adds none. With "000" an integer part of 7 is padded to
	// "007".
	for (i1 = 1; i1 <= x; i1++) {
		if ((sb.charAt(i1 - 1) == '0')) {
			zmuch = zmuch + 1;
		}
	}
	if ((zmuch > intlen)) {
		for (i1 = 1; i1 <= zmuch - intlen; i1++) {
			pt2 = SetSB(new StringBuffer("0").append(pt2.toString()).toString());
		}
	}
	//Now integer is filled out, and decimals must be done
	pt3 = SetSB("");
	//the pt3 no longer contains the decimal point
	if ((decimallen > 0)) {
		pt3 = SetSB(CopySB(pt1.toString(), intlen + 2, decimallen));
	}
	//pt3 is all the numbers after the decimal point
	int xo = 0;
	int xk = 0;
	//xk holds the number of 0's required after the decimal point
	for (i1 = x + 2; i1 <= sb.length(); i1++) {
		if ((sb.charAt(i1 - 1) == '0')) {
			xk = xk + 1;
			xo = xo + 1;
		}
		if ((sb.charAt(i1 - 1) == '#')) {
			xo = xo + 1;
		}
	}
	//xk is now the number of required numbers after the decimal
	x = pt3.length();
	// Extra decimals are cut, not rounded, so digits "2345" under ".##" become "23". Short ones
	// are padded with zeros, so "5" under ".000" becomes "500".
	if ((x > xo)) //then the number has to be chopped, so extra numbers are not displayed
	 pt3 = SetSB(CopySB(pt3.toString(), 1, xo));
	else if ((xk > x)) {
		//then the number has to be padded with zeros
		for (i1 = 1; i1 <= xk - x; i1++) {
			pt3 = SetSB(pt3.toString(), "0");
		}
	}
	//At this point pt2 = whatever comes before the decimal point,
	//pt3 = whatever needs to come after the decimal point
	//iComma determines whether pt2 needs to be seperated into groups of 3 with comma's separating.
	if ((iComma == 1)) {
		//First it is divided into groups of three
		if ((pt2.length() > 3)) {
			// The leftover length mod 3 forms the first group, then a comma follows every third
			// digit. The last digit is appended outside the loop so no comma trails: "1234567"
			// gives "1,234,567" and "123456" gives "123,456".
			pt1 = SetSB("");
			if ((pt2.length() % 3 > 0)) {
				pt1 = SetSB(new StringBuffer(pt1.toString()).append(CopySB(pt2.toString(), 1, pt2.length() % 3)).append(",").toString());
			}
			x = 0;
			for (i1 = pt2.length() % 3 + 1; i1 <= (pt2.length() - 1); i1++) {
				StringBuffer p1 = pt1;
				pt1 = SetSB(p1.toString(), String.valueOf(pt2.charAt(i1 - 1)));
				x = x + 1;
				if ((x % 3) == 0) {
					StringBuffer p2 = pt1;
					pt1 = SetSB(p2.toString(), ",");
				}
			}
			StringBuffer p3 = pt1;
			pt2 = SetSB(SetSB(p3.toString(), String.valueOf(pt2.charAt(pt2.length() - 1))).toString()); //pt2 now has commas in it
		} //figured out the size of pt2 was bigger then 3
	}
	//pt2, pt3 and sb is all that is used from this point
	//literal text before the first format character; a ( there drops the minus sign of pt2
	i = 0;
	pt1 = SetSB("");
	// This collects literal characters up to the first of 0 # . , E or quote, and once one is seen
	// i stays 1. A '(' among them strips a leading '-' from the integer part, so "(0)" prints an
	// integer part of -12 as "(12)".
	for (i1 = 1; i1 <= sb.length(); i1++) {
		if ((sb.charAt(i1 - 1) == '0') | (sb.charAt(i1 - 1) == '#') | (sb.charAt(i1 - 1) == '.') | (sb.charAt(i1 - 1) == ',') | (sb.charAt(i1 - 1) == 'E') | (sb.charAt(i1 - 1) == '\'')) {
			i = 1;
		}
		if ((i != 1)) {
			StringBuffer p4 = pt1;
			pt1 = SetSB(p4.toString(), String.valueOf(sb.charAt(i1 - 1)));
			if ((sb.charAt(i1 - 1) == '(') && (pt2.charAt(1 - 1) == '-')) {
				pt2 = SetSB(CopySB(pt2.toString(), 2, 255));
			}
		}
	}
	StringBuffer p5 = pt1;
	pt1 = SetSB(p5.toString(), pt2.toString());
	//literal text after the last format character
	i = 0;
	StringBuffer fpt = SetSB("");
	// The same scan runs from the end, so the suffix stops at the last format character and keeps
	// its original order.
	for (i1 = sb.length(); i1 >= 1; i1--) {
		if ((sb.charAt(i1 - 1) == '0') | (sb.charAt(i1 - 1) == '#') | (sb.charAt(i1 - 1) == '.') | (sb.charAt(i1 - 1) == ',') | (sb.charAt(i1 - 1) == 'E') | (sb.charAt(i1 - 1) == '\'')) {
			i = 1;
		}
		if ((i != 1)) {
			fpt = SetSB(new StringBuffer(String.valueOf(sb.charAt(i1 - 1))).append(fpt.toString()).toString());
		}
	}
	pt3 = SetSB(pt3.toString(), fpt.toString());
	//if sb contains . then the pt1 must also have that before pt3 is added.
	if ((pos(".", sb) > 0)) {
		pt1 = SetSB(pt1.toString(), ".");
	}
	return SetSB(pt1.toString(), pt3.toString());
}
public static StringBuffer adjustlinebreaks(String s) {
	return new StringBuffer(s);
}
}
