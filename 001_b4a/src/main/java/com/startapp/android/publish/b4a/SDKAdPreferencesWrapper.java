package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.SDKAdPreferences;

/**
 * Wrapper for the class {@link SDKAdPreferences}
 *
 */
@BA.ShortName("SDKAdPreferences")
public class SDKAdPreferencesWrapper extends AbsObjectWrapper<SDKAdPreferences>{

    /**
     * Wrapper for {@link SDKAdPreferences.Gender}
     *
     */
    @BA.ShortName("Gender")
    public static final class GenderTypeWrapper {
        /**
         * Both constants take their text from the SDK's Gender enum, so parseGender compares
         * against exactly what getGender returns.
         */
        public static final String MALE = SDKAdPreferences.Gender.MALE.getGender();
        public static final String FEMALE = SDKAdPreferences.Gender.FEMALE.getGender();
        /**
         * Only the MALE text maps to MALE. Every other text, unknown ones included, becomes
         * FEMALE. Null throws NullPointerException.
         */
        public static SDKAdPreferences.Gender parseGender(String gender) {
            if (gender.equals(MALE)) {
                return SDKAdPreferences.Gender.MALE;
            }
            return SDKAdPreferences.Gender.FEMALE;
        }
    }

    /**
     * Original method name: SDKAdPreferences.SDKAdPreferences()
     * <br/><br/>
     * {@exampleExcerpt:execution1}
     * <pre><code>
     * Dim prefs as SDKAdPreferences
     * prefs.Initialize
     * </code></pre>
     * {@end}
     *
     * @param ba
     */
    public void initialize(BA ba) {
        // ba is not used. A fresh SDKAdPreferences replaces any object this wrapper held before.
        setObject(new SDKAdPreferences());
    }

    /**
     * Original method name: SDKAdPreferences.getGender()
     * <br/><br/>
     * {@exampleExcerpt:execution2}
     * <pre><code>
     * Dim gender = prefs.Gender
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @return
     */
    public SDKAdPreferences.Gender getGender(BA ba) {
        // Returns the enum value, while setGender expects the text form from GenderTypeWrapper.
        return getObject().getGender();
    }

    /**
     * Original method name: SDKAdPreferences.setGender(SDKAdPreferences.Gender)
     * <br/><br/>
     * {@exampleExcerpt:execution3}
     * <pre><code>
     * prefs.setGender(prefs.Gender.MALE)
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param gender
     * @return
     */
    public SDKAdPreferencesWrapper setGender(BA ba, String gender) {
        // Returns this so that setters can be chained.
        getObject().setGender(GenderTypeWrapper.parseGender(gender));
        return this;
    }
    /**
     * Original method name: getAge()
     * <br/><br/>
     * {@exampleExcerpt:execution4}
     * <pre><code>
     * Dim age = prefs.Age
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @return
     */
    public String getAge(BA ba) {
        return getObject().getAge();
    }
    /**
     * Original method name: setAge(int)
     * <br/><br/>
     * {@exampleExcerpt:execution5}
     * <pre><code>
     * prefs.setAge(26)
     * </code></pre>
     * {@end}
     *
     * @param ba
     * @param age
     * @return
     */
    public SDKAdPreferencesWrapper setAge(BA ba, int age) {
        // Returns this so that setters can be chained.
        getObject().setAge(age);
        return this;
    }
}
