/*
 * Holds sixteen integer report parameters, each in its own AtomicInteger. Each parameter starts
 * from its matching DEFAULT_ constant, and a parameter keeps that default unless a constructor or
 * setter overwrites it. The constructors fill fixed groups: first–second, third–ninth,
 * tenth–sixteenth, or all sixteen. getInstance lazily creates one shared object built with every
 * default. Getters and setters read and write single fields.
 */
package com.jaltato.unistepnet.location2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Location Report Settings
 *
 */
public class ReportSettings {
	/**
	 * Not volatile; within this class it is read and assigned only inside the synchronized
	 * getInstance.
	 */
	public static ReportSettings instance;
	public final static int MODE_OFF = 0;
	public final static int MODE_ON = 1;
	public final static int MODE_AUTO = 2;
	public final static int LEVEL_NONE = 0;
	public final static int LEVEL_LOW = 1;
	public final static int LEVEL_MEDIUM = 2;
	public final static int LEVEL_HIGH = 3;

	public final static int DEFAULT_FIRST_PARAM = 0;
	public final static int DEFAULT_SECOND_PARAM = 0;
	public final static int DEFAULT_THIRD_PARAM = 30;
	public final static int DEFAULT_FOURTH_PARAM = 50;
	public final static int DEFAULT_FIFTH_PARAM = 20;
	public final static int DEFAULT_SIXTH_PARAM = 30;
	public final static int DEFAULT_SEVENTH_PARAM = 20;
	public final static int DEFAULT_EIGHTH_PARAM = 60;
	public final static int DEFAULT_NINTH_PARAM = 10;

	/**
	 * The tenth to sixteenth defaults repeat the third to ninth values in the same order (30, 50,
	 * 20, 30, 20, 60, 10).
	 */
	public final static int DEFAULT_TENTH_PARAM = 30;
	public final static int DEFAULT_ELEVENTH_PARAM = 50;
	public final static int DEFAULT_TWELFTH_PARAM = 20;
	public final static int DEFAULT_THIRTEENTH_PARAM = 30;
	public final static int DEFAULT_FOURTEENTH_PARAM = 20;
	public final static int DEFAULT_FIFTEENTH_PARAM = 60;
	public final static int DEFAULT_SIXTEENTH_PARAM = 10;

	/**
	 * Each get or set is atomic and visible across threads. Setting several fields in turn is not
	 * atomic as a group, so a reader on another thread may see some new values beside some old
	 * ones.
	 */
	public AtomicInteger firstParam = new AtomicInteger(DEFAULT_FIRST_PARAM);
	public AtomicInteger secondParam = new AtomicInteger(DEFAULT_SECOND_PARAM);
	public AtomicInteger thirdParam = new AtomicInteger(DEFAULT_THIRD_PARAM);
	public AtomicInteger fourthParam = new AtomicInteger(DEFAULT_FOURTH_PARAM);
	public AtomicInteger fifthParam = new AtomicInteger(DEFAULT_FIFTH_PARAM);
	public AtomicInteger sixthParam = new AtomicInteger(DEFAULT_SIXTH_PARAM);
	public AtomicInteger seventhParam = new AtomicInteger(DEFAULT_SEVENTH_PARAM);
	public AtomicInteger eighthParam = new AtomicInteger(DEFAULT_EIGHTH_PARAM);
	public AtomicInteger ninthParam = new AtomicInteger(DEFAULT_NINTH_PARAM);
	public AtomicInteger tenthParam = new AtomicInteger(DEFAULT_TENTH_PARAM);
	public AtomicInteger eleventhParam = new AtomicInteger(DEFAULT_ELEVENTH_PARAM);
	public AtomicInteger twelfthParam = new AtomicInteger(DEFAULT_TWELFTH_PARAM);
	public AtomicInteger thirteenthParam = new AtomicInteger(DEFAULT_THIRTEENTH_PARAM);
	public AtomicInteger fourteenthParam = new AtomicInteger(DEFAULT_FOURTEENTH_PARAM);
	public AtomicInteger fifteenthParam = new AtomicInteger(DEFAULT_FIFTEENTH_PARAM);
	public AtomicInteger sixteenthParam = new AtomicInteger(DEFAULT_SIXTEENTH_PARAM);

	/**
	 * Synchronized so two first calls cannot create two objects; the shared object starts with
	 * every default.
	 */
	public  synchronized static ReportSettings getInstance() {
		if (instance == null) {
			instance = new ReportSettings();
		}
		return instance;
	}

	public ReportSettings() {
			
	}
	/**
	 * Example: new ReportSettings(5, 6) gives first = 5 and second = 6, while third stays 30,
	 * fourth 50 and so on.
	 */
	public ReportSettings(int firstParam,int secondParam) {
		this.firstParam.set(firstParam);
		this.secondParam.set(secondParam);
	}
	
	/**
	 * Sets only the third to ninth group. Overloads are picked by argument count, so seven ints
	 * always land here, never in the tenth group.
	 */
	public ReportSettings(int thirdParam,int fourthParam,int fifthParam,int sixthParam,int seventhParam,int eighthParam,int ninthParam) {
		this.thirdParam.set(thirdParam);
		this.fourthParam.set(fourthParam);
		this.fifthParam.set(fifthParam);
		this.sixthParam.set(sixthParam);
		this.seventhParam.set(seventhParam);
		this.eighthParam.set(eighthParam);
		this.ninthParam.set(ninthParam);
	}

	// 最后一个参数不使用
	public ReportSettings(int tenthParam,int eleventhParam,int twelfthParam,int thirteenthParam,int fourteenthParam,int fifteenthParam,int sixteenthParam,int reserved) {
		// Only the tenth to sixteenth group is written. The eighth argument is what separates this
		// overload from the seven-int one above.
		this.tenthParam.set(tenthParam);
		this.eleventhParam.set(eleventhParam);
		this.twelfthParam.set(twelfthParam);
		this.thirteenthParam.set(thirteenthParam);
		this.fourteenthParam.set(fourteenthParam);
		this.fifteenthParam.set(fifteenthParam);
		this.sixteenthParam.set(sixteenthParam);
		
	}
	
	/**
	 * Sets every field, so none of the defaults survive.
	 */
	public ReportSettings(int firstParam,int secondParam,int thirdParam,int fourthParam,int fifthParam,int sixthParam,int seventhParam,int eighthParam
			,int ninthParam,int tenthParam,int eleventhParam,int twelfthParam,int thirteenthParam,int fourteenthParam,int fifteenthParam,int sixteenthParam) {
		this.firstParam.set(firstParam);
		this.secondParam.set(secondParam);
		this.thirdParam.set(thirdParam);
		this.fourthParam.set(fourthParam);
		this.fifthParam.set(fifthParam);
		this.sixthParam.set(sixthParam);
		this.seventhParam.set(seventhParam);
		this.eighthParam.set(eighthParam);
		this.ninthParam.set(ninthParam);
		this.tenthParam.set(tenthParam);
		this.eleventhParam.set(eleventhParam);
		this.twelfthParam.set(twelfthParam);
		this.thirteenthParam.set(thirteenthParam);
		this.fourteenthParam.set(fourteenthParam);
		this.fifteenthParam.set(fifteenthParam);
		this.sixteenthParam.set(sixteenthParam);
		
	}
	
	/**
	 * Getters return the current atomic value; nothing is cached, so a later set is seen on the
	 * next call.
	 */
	public int getFirstParam() {
		return firstParam.get();
	}

	public int getSecondParam() {
		return secondParam.get();
	}

	public int getThirdParam() {
		return thirdParam.get();
	}

	public int getFourthParam() {
		return fourthParam.get();
	}

	public int getFifthParam() {
		return fifthParam.get();
	}

	public int getSixthParam() {
		return sixthParam.get();
	}

	public int getSeventhParam() {
		return seventhParam.get();
	}

	public int getEighthParam() {
		return eighthParam.get();
	}

	public int getNinthParam() {
		return ninthParam.get();
	}

	public int getTenthParam() {
		return tenthParam.get();
	}

	public int getEleventhParam() {
		return eleventhParam.get();
	}

	public int getTwelfthParam() {
		return twelfthParam.get();
	}

	public int getThirteenthParam() {
		return thirteenthParam.get();
	}

	public int getFourteenthParam() {
		return fourteenthParam.get();
	}

	public int getFifteenthParam() {
		return fifteenthParam.get();
	}

	public int getSixteenthParam() {
		return sixteenthParam.get();
	}

	/**
	 * Setters store any int as given, negative or zero included, with no range check.
	 */
	public void setFirstParam(int firstParam) {
		this.firstParam.set(firstParam);
	}

	public void setSecondParam(int secondParam) {
		this.secondParam.set(secondParam);
	}
 
	public void setThirdParam(int thirdParam) {
		this.thirdParam.set(thirdParam);
	}

	public void setFourthParam(int fourthParam) {
		this.fourthParam.set(fourthParam);
	}

	public void setFifthParam(int fifthParam) {
		this.fifthParam.set(fifthParam);
	}

	public void setSixthParam(int sixthParam) {
		this.sixthParam.set(sixthParam);
	}

	public void setSeventhParam(int seventhParam) {
		this.seventhParam.set(seventhParam);
	}

	public void setEighthParam(int eighthParam) {
		this.eighthParam.set(eighthParam);
	}

	public void setNinthParam(int ninthParam) {
		this.ninthParam.set(ninthParam);
	}

	public void setTenthParam(int tenthParam) {
		this.tenthParam.set(tenthParam);
	}

	public void setEleventhParam(int eleventhParam) {
		this.eleventhParam.set(eleventhParam);
	}

	public void setTwelfthParam(int twelfthParam) {
		this.twelfthParam.set(twelfthParam);
	}

	public void setThirteenthParam(int thirteenthParam) {
		this.thirteenthParam.set(thirteenthParam);
	}

	public void setFourteenthParam(int fourteenthParam) {
		this.fourteenthParam.set(fourteenthParam);
	}

	public void setFifteenthParam(int fifteenthParam) {
		this.fifteenthParam.set(fifteenthParam);
	}

	/**
	 * Setters act on the object they are called on; changing a separately constructed
	 * ReportSettings leaves the one from getInstance untouched.
	 */
	public void setSixteenthParam(int sixteenthParam) {
		this.sixteenthParam.set(sixteenthParam);
	}

}
