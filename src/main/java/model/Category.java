/*
 * Holds a category's fields as strings, count included; being Serializable lets it travel in
 * Intent extras.
 */
package model;

import java.io.Serializable;

public class Category implements Serializable {
    public String id;
    public String name;
    public String image;
    public String count;
}
