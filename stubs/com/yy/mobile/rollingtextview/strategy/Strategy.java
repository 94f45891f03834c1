/*
 * Stand-in for RollingTextView's strategy factory (com.yy.mobile.rollingtextview, not served
 * here): NormalAnimation rolls each character through its char order from the old to the new one.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.List;

public class Strategy {

    public static Strategy NormalAnimation() {
        return new Strategy();
    }

    /** The characters one position passes through, from the old character to the new one. */
    public List<Character> path(char from, char to, List<CharSequence> orders) {
        List<Character> steps = new ArrayList<>();
        for (CharSequence order : orders) {
            String chars = order.toString();
            int start = chars.indexOf(from), end = chars.indexOf(to);
            if (start >= 0 && end >= 0) {
                int step = start <= end ? 1 : -1;
                for (int i = start; i != end; i += step) steps.add(chars.charAt(i));
                steps.add(to);
                return steps;
            }
        }
        if (from != 0) steps.add(from);
        steps.add(to);
        return steps;
    }
}
