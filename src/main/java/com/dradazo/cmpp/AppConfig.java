/*
 * Shared constants: a default page size and integer codes for gender values.
 */
package com.dradazo.cmpp;

public interface AppConfig {

	public static final int PAGE_SIZE_DEFAULT = 20;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
	
}
