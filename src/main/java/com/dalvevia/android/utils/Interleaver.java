package com.dalvevia.android.utils;

import android.text.TextUtils;

/**
 * Interleave given list of strings with given interleaver.
 */
public class Interleaver {

    /**
     * Interleave given strings with the interleaver. Example:
     * {1, 2, 3} {"A", "B", "C", "D"} returns "A1B2C3D"
     *
     * @param interleaver string phrase that will be interleaved
     * @param entities entities that will be interleaved with interleaver
     *
     * @return interleaved string
     */
    public static String interleave(final String[] interleaver, final String... entities) {

        StringBuilder result = new StringBuilder();

        String interleave;
        for (int i = 0; i < entities.length; i++) {

            // A missing separator becomes "", e.g. {"-"} with "A","B","C" gives "A-BC".
            interleave = i < interleaver.length ? interleaver[i] : "";

            if (!TextUtils.isEmpty(entities[i])) {
                result.append(entities[i]);

                // A separator is added only when the next entity is non-empty, so {"-","+"} with
                // "A","","C" gives "AC".
                if (i < entities.length - 1 &&
                        !TextUtils.isEmpty(entities[i + 1])) {
                    result.append(interleave);
                }
            }

        }

        return result.toString();
    }
}
