package model;

import java.io.Serializable;

/**
 * One pose. The fields follow the columns of tblFavourite.
 */
public class Wallpaper implements Serializable {
    public String id;
    public String catId;
    public String subCatId;
    public String tags;
    public String description;
    public String url;
    public String width;
    public String height;
    public String categoryName;
    public String subCategoryName;
    public String image;
}
