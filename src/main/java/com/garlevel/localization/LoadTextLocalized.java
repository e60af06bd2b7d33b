package com.garlevel.localization;

import com.garlevel.bountyhunter.BountyHunterMidlet;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a binary text file: one byte language count, two bytes text count, name lengths, names,
 * one eight-byte start offset per language, then one table of two-byte text lengths per language,
 * then the text bodies.
 */
public class LoadTextLocalized {
	private StringBuffer textReaderBuffer;
	/**
	 * True for every language index other than 0, and set again on each load.
	 */
	private static boolean isRTLText ;
	
	public static boolean isIsRTLText(){
		return isRTLText ;
	}

    
    
    
	byte tmpData[];

	/**
	 * Loads a single text of the selected language from a text-file
	 * 
	 * @param textFilePath
	 *            : Path to the text file
	 * @param textId
	 *            : Id of the text to be loaded
	 * @param selectedLanguage
	 *            : index of the language inside the text file
	 * 
	 * @return the text, or "Error while loading text" if it could not be read
	 */
	public String loadText(String textFilePath, int textId, int selectedLanguage) {

		try {
			// The flag follows the requested index only, not the contents of the file.
			if(selectedLanguage == 0){
				isRTLText = false ;
			}else{
				isRTLText = true ; 
			}
			
			
			
				InputStream is = new ByteArrayInputStream(GTantra.getFileByteData(textFilePath, BountyHunterMidlet.getInstance()));
				DataInputStream dis = new DataInputStream(is);
				tmpData = new byte[2];
				textReaderBuffer = new StringBuffer();

				// Counts are read little-endian; the byte cast makes a count above 127 negative,
				// and array creation then throws.
				byte languageSize = (byte) read(dis, 1);
				short noOfTextId = (short) read(dis, 2);

				// no languages or text id's are present in the file
				if (languageSize == 0 || noOfTextId == 0) {
					throw new Exception("no languages or text id's are present in the file");
				}

				// extract each languages
				byte[] sizeOfEachLanguage = new byte[languageSize];
				for (int r = 0; r < languageSize; r++) {
					sizeOfEachLanguage[r] = (byte) read(dis, 1);
				}

				String[] allLanguages = new String[languageSize];
				for (int r = 0; r < languageSize; r++) {
					allLanguages[r] = readString(dis, sizeOfEachLanguage[r] & 0xff);
				}

				// No range check: an index at or beyond languageSize makes
				// languageStartPosn[languageIndex] throw, and the outer catch returns the error
				// text.
				byte languageIndex = (byte) selectedLanguage;

				// Finding start posn of user's selected language
				long[] languageStartPosn = new long[languageSize];

				for (int r = 0; r < languageSize; r++) {
					languageStartPosn[r] = read(dis);
				}

				// skip none-user specified languages, if present
				if (languageIndex != 0) {
					// Jumps over the length tables of earlier languages, each noOfTextId * 2
					// bytes.
					dis.skip((long) languageIndex * (long) noOfTextId * 2L);
				}

				// read text length of each text
				short[] textLength = new short[noOfTextId];
				for (int r = 0; r < noOfTextId; r++) {
					textLength[r] = (short) read(dis, 2);
				}

				// Bytes of length tables after this language. Example: 4 languages, 64 texts,
				// index 1 gives 512 - 128 - 128 = 256.
				long skippableBytes = ((long) languageSize * noOfTextId * 2)
						- ((long) languageIndex * noOfTextId * 2)- ((long)noOfTextId * 2);

				if (skippableBytes > 0) {
					dis.skip(skippableBytes);
				}

				// skip the starting posn of this language
				if (languageStartPosn[languageIndex] > 0) {
					// The start offset is measured from the end of all length tables, which is
					// where the stream stands here.
					dis.skip(languageStartPosn[languageIndex]);
				}

				// skip the previous texts
				for (int r = 0; r < textId; r++) {
					dis.skip(textLength[r]);
				}

				// Lengths are byte counts; each character takes two bytes.
				String text = readString(dis, textLength[textId] & 0xffff);

				try {
					dis.close();
					is.close();
				} catch (Exception e) {
				}
				textReaderBuffer = null;
				tmpData = null;
				return text;
			
		} catch (Exception ex) {
		    ex.printStackTrace();
			return  "Error while loading text";

		}

	}
	
	
	
	/**
	 * Appends every text of the selected language to the given vector without clearing it, so
	 * calling twice on one vector doubles its contents.
	 */
	public void loadText(Vector languagePreferenceOrder, String textFilePath, int selectedLanguage) {

		try {
			if(selectedLanguage == 0){
				isRTLText = false ;
			}else{
				isRTLText = true ; 
			}
			
			
			
				InputStream is = new ByteArrayInputStream(GTantra.getFileByteData(textFilePath, GameActivity.getInstance()));
				DataInputStream dis = new DataInputStream(is);
				tmpData = new byte[2];
				textReaderBuffer = new StringBuffer();

				byte languageSize = (byte) read(dis, 1);
				short noOfTextId = (short) read(dis, 2);

				// no languages or text id's are present in the file
				if (languageSize == 0 || noOfTextId == 0) {
					throw new Exception("no languages or text id's are present in the file");
				}

				// extract each languages
				byte[] sizeOfEachLanguage = new byte[languageSize];
				for (int r = 0; r < languageSize; r++) {
					sizeOfEachLanguage[r] = (byte) read(dis, 1);
				}

				String[] allLanguages = new String[languageSize];
				for (int r = 0; r < languageSize; r++) {
					allLanguages[r] = readString(dis, sizeOfEachLanguage[r] & 0xff);
				}

				// get the index of the user's preferred language
				byte languageIndex = (byte) selectedLanguage;

				// Finding start posn of user's selected language
				long[] languageStartPosn = new long[languageSize];

				for (int r = 0; r < languageSize; r++) {
					languageStartPosn[r] = read(dis);
				}

				// skip none-user specified languages, if present
				if (languageIndex != 0) {
					dis.skip((long) languageIndex * (long) noOfTextId * 2L);
				}

				// read text length of each text
				short[] textLength = new short[noOfTextId];
				for (int r = 0; r < noOfTextId; r++) {
					textLength[r] = (short) read(dis, 2);
				}

				long skippableBytes = ((long) languageSize * noOfTextId * 2)
						- ((long) languageIndex * noOfTextId * 2)- ((long)noOfTextId * 2);

				

				if (skippableBytes > 0) {
					dis.skip(skippableBytes);
				}
				
				if (languageStartPosn[languageIndex] > 0) {
					dis.skip(languageStartPosn[languageIndex]);
					
				}
				for (int r = 0; r < noOfTextId; r++) {
					
					languagePreferenceOrder.addElement(readString(dis, textLength[r] & 0xffff));
					
				}

				// On any failure the vector keeps whatever texts were added before the error, and
				// nothing is reported to the caller.
				is.close();
				dis.close();
				textReaderBuffer = null;
				tmpData = null;
		
			
		} catch (Exception ex) {
		  ex.printStackTrace();

		}
	}

	private int getLanguageIndex(String[] allLanguages, String userSelectedLang) {
		if (userSelectedLang == null || userSelectedLang.length() == 0) {
			return -1;
		}
		for (int r = 0; r < allLanguages.length; r++) {
			if (userSelectedLang.toLowerCase().equals(allLanguages[r].toLowerCase())) {
				return r;
			}
		}

		return -1;
	}

	private String readString(DataInputStream dis, int length) throws Exception {
		if (textReaderBuffer.length() > 0) {
			textReaderBuffer.delete(0, textReaderBuffer.length());
		}

		int temp = 0;
		// An odd length still reads a whole final pair, so the stream moves one byte past the
		// stated length.
		while (temp < length) {
			// each character is stored as two little-endian bytes
			dis.read(tmpData);
			textReaderBuffer.append(
					(char) (((tmpData[1] & 0xff) << 8) + (tmpData[0] & 0xff)));
			temp += 2;
		}

		return textReaderBuffer.toString();
	}

	public int getItemIndex(String[] items, String userSelectedObject) {

		for (int r = 0; r < items.length; r++) {
			if (items[r].toLowerCase().equals(userSelectedObject.toLowerCase())) {
				return r;
			}
		}

		return -1;
	}

	/**
	 * Combines size bytes least significant first; end of stream reads as 0xff per byte.
	 */
	private int read(InputStream is, int size) throws Exception {
		int val = 0, temp = 0;

		for (int r = 0; r < size; r++) {
			temp = (is.read() & 0xff);
			temp = temp << r * 8;
			val += temp;
		}

		return val;
	}

	private long read(InputStream is) throws Exception {
		long val = 0;
		int j = 0, temp = 0;

		for (int r = 0; r < 8; r++) {
			temp = (is.read() & 0xff);
			j = r * 8;
			// The shift is done on an int, so bytes at positions 4 to 7 wrap onto the low bits and
			// offsets of 2^31 or more cannot be held.
			temp = temp << j;
			val += temp;
		}

		return val;
	}
}
