/*
 * Holds one shared list of router lines and splits it into lines that have joined and lines that
 * have not. setAllLines stores the list and splits it at once, and initLines can be called again
 * to re-split after the list changes. maxCount is stored separately and is not used in the split.
 */
package com.obvadex.ecloud.repository;

import com.obvadex.ecloud.model.StarRouterLineBean;

import java.util.ArrayList;
import java.util.List;

public class StarRouterLineManager {
    private static StarRouterLineManager instance;

    private int maxCount;
    private List<StarRouterLineBean> allLines,currentLines,unLines;
    private int currentCount;

    private StarRouterLineManager(){}

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static StarRouterLineManager getInstance() {
        if (instance == null){
            synchronized (StarRouterLineManager.class){
                if (instance == null){
                    instance = new StarRouterLineManager();
                }
            }
        }
        return instance;
    }

    public void setAllLines(List<StarRouterLineBean> lines){
        // The list is kept by reference. Changes made to it later do not show in the two split
        // lists until initLines runs again.
        allLines = lines;
        initLines();
    }

    /**
     * Requires allLines to be set, or the loop throws. Each run makes new lists. Only is_join == 1
     * counts as joined: for is_join values 1, 0, 2, the first line goes to currentLines and the
     * other two go to unLines.
     */
    public void initLines(){
        currentLines = new ArrayList<>();
        unLines = new ArrayList<>();
        for (int i = 0; i < allLines.size(); i++){
            if (allLines.get(i).is_join == 1){
                currentLines.add(allLines.get(i));
            }else {
                unLines.add(allLines.get(i));
            }
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<StarRouterLineBean> getCurrentLines() {
        // Null until the lines have been split at least once.
        return currentLines;
    }

    public List<StarRouterLineBean> getUnLines() {
        return unLines;
    }

    public List<StarRouterLineBean> getAllLines() {
        return allLines;
    }
}
