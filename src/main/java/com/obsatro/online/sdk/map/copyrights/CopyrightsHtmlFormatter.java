package com.obsatro.online.sdk.map.copyrights;

class CopyrightsHtmlFormatter {

    String format(CopyrightsResponse copyrightsResponse) {
        final StringBuilder builder = new StringBuilder();
        builder.append("<section>");
        builder.append("<h1>");
        builder.append("General Copyrights");
        builder.append("</h1>");
        for (String copyright : copyrightsResponse.getGeneralCopyrights()) {
            builder.append("<p>");
            builder.append(copyright);
            builder.append("</p>");
        }
        builder.append("</section>");

        // Regions are rendered in list order after the general section, each one built by
        // formatRegion.
        for (Region region : copyrightsResponse.getRegions()) {
            builder.append(formatRegion(region));
        }

        // Replace literal escape sequences for the copyright sign and en dash with the characters
        return builder.toString().replace("\\u00a9", "\u00A9")
                      .replace("\\u2013", "\u2013");
    }

    private String formatRegion(Region region) {
        final StringBuilder builder = new StringBuilder();
        builder.append("<section>");
        builder.append("<h1>");
        // Each region needs a non-null country, or getLabel throws a NullPointerException.
        builder.append(region.getCountry().getLabel());
        builder.append("</h1>");
        // Images come before the text paragraphs within a region's section.
        for (String imageUrl : region.getCopyrightsImages()) {
            builder.append("<img alt=\"Embeded Image\" src= ");
            builder.append(imageUrl);
            builder.append(" />");
        }
        for (String copyright : region.getCopyrights()) {
            builder.append("<p>");
            builder.append(copyright);
            builder.append("</p>");
        }
        builder.append("</section>");
        return builder.toString();
    }

}
