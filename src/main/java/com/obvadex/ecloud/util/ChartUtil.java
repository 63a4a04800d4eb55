/*
 * Picks seven axis labels: the first, the last, and the entries at multiples of size/6. For 12
 * items that is indexes 0, 2, 4, 6, 8, 10, 11.
 */
package com.obvadex.ecloud.util;

import java.util.List;

public class ChartUtil {

    public static String[] formatDate(List<String> listX) {

        String[] strings = new String[]{
                listX.get(0),
                listX.get((listX.size() / 6)),
                listX.get((listX.size() / 6) * 2),
                listX.get((listX.size() / 6) * 3),
                listX.get((listX.size() / 6) * 4),
                listX.get((listX.size() / 6) * 5),
                listX.get(listX.size() - 1)
        };
        return strings;
    }


}
