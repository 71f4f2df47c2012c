package com.tordaren.app;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The category names each page shows, in row order. Constants holds their icons in the same order.
 */
public class AllCatagoriesClass {
    public static ArrayList<String> smsLIst = new ArrayList<>(Arrays.asList("Romantic", "Miss You", "Good Morning"));
    public static ArrayList<String> occasionLIst = new ArrayList<>(Arrays.asList("Birthday", "Anniversary", "Valentine"));
    public static ArrayList<String> quoteLIst = new ArrayList<>(Arrays.asList("Love", "Life", "Friendship"));
}
