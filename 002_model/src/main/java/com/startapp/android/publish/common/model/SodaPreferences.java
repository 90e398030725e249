package com.startapp.android.publish.common.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This object provides the context of the user experience.
 */
public class SodaPreferences implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable while the fields keep their names and
     * types.
     */
    private static final long serialVersionUID = 1L;

    public static enum SocialContext {
        FEED, PROFILE_PAGE, SWIPE_SCREEN, CHAT, OTHER;
    }

    protected Set<String> participants = null;
    protected SocialContext socialContext = null;



    /**
     * @return the participants
     */
    public Set<String> getParticipants() {
        return this.participants;
    }

    /**
     * @param participants
     *            the participants to set
     */
    public SodaPreferences setParticipants(Set<String> participants) {
        // The caller's set is stored as given, not copied, so later changes by the caller show up
        // here.
        this.participants = participants;
        return this;
    }

    /**
     * @return the socialContext
     */
    public SocialContext getSocialContext() {
        return this.socialContext;
    }

    /**
     * @param socialContext
     *            the socialContext to set
     */
    public SodaPreferences setSocialContext(SocialContext socialContext) {
        this.socialContext = socialContext;
        return this;
    }

    /**
     * Default Constructor
     */
    public SodaPreferences() {
    }

    /**
     * Copy Constructor
     * @param sodaPreferencesCopy  - The user sodaPreferences
     */
    public SodaPreferences(SodaPreferences sodaPreferencesCopy) {

        // The participants set is copied into a new HashSet, so changes to the source's set do not
        // show up in the copy. A null set stays null.
        if (sodaPreferencesCopy.participants != null) {
            participants = new HashSet<String>(sodaPreferencesCopy.participants);
        }
        // The enum value is shared, not copied, since enum constants are single fixed instances.
        socialContext = sodaPreferencesCopy.socialContext;
    }
}
