/*
 * Indexes home Section objects by their slug in a HashMap sized to the list, and defines four
 * named string key constants alongside.
 */
package com.allelor.scheelscore.util;

import com.allelor.scheelscore.dto.home.Section;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionTransformer {

    public final static String EVENTS_KEY = "upcoming_events";
    public final static String BLOGS_KEY = "expert_blogs";
    public final static String OFFERS_KEY = "current_offers";
    public final static String SHOP_KEY = "shop_scheels";

    public static Map<String, Section> createKeyedSections(List<Section> sections){
        Map<String, Section> sectionMap = new HashMap<>(sections.size());
        for(Section section : sections){
            // A later section with a slug already seen replaces the earlier one, so the map keeps
            // the last.
            sectionMap.put(section.getSlug(), section);
        }
        return sectionMap;
    }
}
