/*
 * Builds the list of emergency numbers offered for the device locale and maps a displayed label
 * back to its number. Each entry's name is a localized string resource followed by the number and
 * a closing parenthesis, and getNumberFromString rebuilds those same labels to compare against, so
 * both methods must build labels identically. The number constants feed both methods.
 */
package com.android.arsnova.utils.telephony;

import android.content.Context;

import com.arsnovasystems.utils.R;

import java.util.ArrayList;

public final class EmergencyNumber {

    /**
     * Canada and the USA share 911; the Canadian branch below uses USA rather than CANADA, which
     * holds the same value.
     */
    public final static String CANADA = "911";
    public final static String USA = "911";

    /**
     * 112 is included by every branch except the United States and Canada ones.
     */
    public final static String EUROPA = "112";
    public final static String SWITZERLAND_POLICE = "117";
    public final static String SWITZERLAND_FIRE = "118";
    public final static String SWITZERLAND_AMBULANCE = "144";

    /**
     * Used only by the fr_FR branch and the matching checks in getNumberFromString.
     */
    public final static String FRANCE_POLICE = "17";
    public final static String FRANCE_FIRE = "18";
    public final static String FRANCE_AMBULANCE = "15";
    public final static String HANDICAP_AUDITIF = "114";
    public final static String SAMU_SOCIAL = "115";
    public final static String ENFANCE_MALTRAITEE = "119";
    public final static String ENFANCE_DISPARUE = "116000";

    public static final String TAG = "Models_E_N";

    /**
     * name holds the display label and number the digits to dial.
     */
    private String name = null;
    private String number = null;

    /**
     * Stores both values as given, with no check or cleanup.
     */
    public EmergencyNumber(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Matching uses Locale.toString(), whose form is language_COUNTRY such as "fr_FR", compared
     * case-insensitively. A locale with only a language such as "fr", or with a variant appended,
     * matches no branch and gets the default list. Every branch adds at least one entry, so the
     * returned list is never empty, and its order is the insertion order below.
     */
    public static ArrayList<EmergencyNumber> getEmergencyNumbersOfMyCountry(Context context) {
        // Get the device locale
        String lang = context.getResources().getConfiguration().locale.toString();

        ArrayList<EmergencyNumber> result = new ArrayList<>();
        // France: seven entries in this order, 112, 15, 18, 17, 115, 119 and 116000.
        if(lang.equalsIgnoreCase("fr_FR")) {
            // The label is the resource text with the number and ")" appended; a resource text of
            // "Emergency (" would give the label "Emergency (112)".
            result.add(
                    new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_europa)
                                    + EUROPA + ")",
                            EUROPA
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_ambulance)
                                    + FRANCE_AMBULANCE + ")",
                            FRANCE_AMBULANCE
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_fire)
                                    + FRANCE_FIRE + ")",
                            FRANCE_FIRE
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_police)
                                    + FRANCE_POLICE + ")",
                            FRANCE_POLICE
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_samu_social)
                                    + SAMU_SOCIAL + ")",
                            SAMU_SOCIAL
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_enfance_maltraitee)
                                    + ENFANCE_MALTRAITEE + ")",
                            ENFANCE_MALTRAITEE
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_enfance_disparue)
                                    + ENFANCE_DISPARUE + ")",
                            ENFANCE_DISPARUE
                    )
            );
        } else if(lang.equalsIgnoreCase("de_CH") || lang.equalsIgnoreCase("fr_CH") || lang.equalsIgnoreCase("it_CH")) {
            // Swiss locales in German, French or Italian: four entries, 112, 144, 118 and 117.
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_europa)
                                    + EUROPA + ")",
                            EUROPA
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_swiss_ambulance)
                                    + SWITZERLAND_AMBULANCE + ")",
                            SWITZERLAND_AMBULANCE
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_swiss_fire)
                                    + SWITZERLAND_FIRE + ")",
                            SWITZERLAND_FIRE
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_swiss_police)
                                    + SWITZERLAND_POLICE + ")",
                            SWITZERLAND_POLICE
                    )
            );
        } else if(lang.equalsIgnoreCase("en_GB")) {
            // United Kingdom: 112 only.
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_europa)
                                    + EUROPA + ")",
                            EUROPA
                    )
            );
        } else if(lang.equalsIgnoreCase("en_US")) {
            // United States: 911 alone, labelled with emergency_numbers_usa.
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_usa)
                                    + USA + ")",
                            USA
                    )
            );
        } else if(lang.equalsIgnoreCase("fr_CA") || lang.equalsIgnoreCase("en_CA")) {
            // Canada: also 911, but labelled with emergency_numbers_usa_bis, the resource the
            // default list uses, so its label can differ from the US one.
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_usa_bis)
                                    + USA + ")",
                            USA
                    )
            );
        } else if(lang.equalsIgnoreCase("de_DE")) {
            // Germany: 112 only, the same list as the United Kingdom.
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_europa)
                                    + EUROPA + ")",
                            EUROPA
                    )
            );
        } else {
            // Any other locale: two entries, 112 and then 911 under the usa_bis label.
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_europa)
                                    + EUROPA + ")",
                            EUROPA
                    )
            );
            result.add(new EmergencyNumber(
                            context
                                    .getResources()
                                    .getString(R.string.emergency_numbers_usa_bis)
                                    + USA + ")",
                            USA
                    )
            );
        }

        return result;
    }

    /**
     * Rebuilds each label from the current resources, compares the given text against them in full
     * and case-sensitively, and returns the number of the first match, or null when the text is
     * null or matches nothing. Resources resolve in the current configuration, so a label built
     * under another language does not match. Every branch builds the same label form as
     * getEmergencyNumbersOfMyCountry.
     */
    public static String getNumberFromString(Context context, String string) {
        String result = null;

        if(string != null) {
            // The French labels are tried first; order only matters if two resources produce the
            // same label text.
            if (string.equals(context.getResources().getString(R.string.emergency_numbers_ambulance) + FRANCE_AMBULANCE + ")")) {
                result = FRANCE_AMBULANCE;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_fire) + FRANCE_FIRE + ")")) {
                result = FRANCE_FIRE;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_police) + FRANCE_POLICE + ")")) {
                result = FRANCE_POLICE;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_samu_social) + SAMU_SOCIAL + ")")) {
                result = SAMU_SOCIAL;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_enfance_maltraitee) + ENFANCE_MALTRAITEE + ")")) {
                result = ENFANCE_MALTRAITEE;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_enfance_disparue) + ENFANCE_DISPARUE + ")")) {
                result = ENFANCE_DISPARUE;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_europa) + EUROPA + ")")) {
                // The Europe label maps to 112 whichever locale branch produced it.
                result = EUROPA;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_usa) + USA + ")")) {
                // Both the usa and usa_bis labels map to 911, so US, Canadian and default-list
                // entries all resolve.
                result = USA;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_usa_bis) + USA + ")")) {
                result = USA;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_swiss_ambulance) + SWITZERLAND_AMBULANCE + ")")) {
                // The Swiss labels are checked last.
                result = SWITZERLAND_AMBULANCE;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_swiss_fire) + SWITZERLAND_FIRE + ")")) {
                result = SWITZERLAND_FIRE;
            } else if (string.equals(context.getResources().getString(R.string.emergency_numbers_swiss_police) + SWITZERLAND_POLICE + ")")) {
                result = SWITZERLAND_POLICE;
            }
        }

        return result;
    }

}
