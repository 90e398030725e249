/* Stand-in for the ad SDK's older API (an ad service, not served): the user's data for ads. */
package com.startapp.android.publish;

import java.io.Serializable;

public class SDKAdPreferences implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Gender {
		MALE("m"), FEMALE("f");

		private final String gender;

		Gender(String gender) {
			this.gender = gender;
		}

		public String getGender() {
			return gender;
		}

		/** The Gender whose text this is, or null. */
		public static Gender parseString(String gender) {
			for (Gender value : values()) {
				if (value.gender.equals(gender)) {
					return value;
				}
			}
			return null;
		}
	}

	private Gender gender;
	private String age;

	public Gender getGender() {
		return gender;
	}

	public SDKAdPreferences setGender(Gender gender) {
		this.gender = gender;
		return this;
	}

	public String getAge() {
		return age;
	}

	public SDKAdPreferences setAge(int age) {
		this.age = String.valueOf(age);
		return this;
	}

	@Override
	public String toString() {
		return "SDKAdPreferences[gender=" + gender + ", age=" + age + "]";
	}
}
