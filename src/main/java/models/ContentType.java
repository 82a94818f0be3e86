/*
 * Selects whether a name is matched as a category or as a tag.
 */
package models;

/** What WallpaperRepository.fetchWallpapers matches the name against. */
public enum ContentType {
    CATEGORY,
    TAG
}
