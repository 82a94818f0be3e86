/*
 * Bundles everything one tag-page request needs so it can be posted and run later. run asks the
 * repository for page of tagName as ContentType.TAG, and the repository hands the page to
 * callback.
 */
package tasks;

import data.WallpaperRepository;

import models.ContentType;

import ui.FetchCallback;

/** A page fetch posted for later; kind 1: one page of WallpapersTags' tag. */
public final class DelayedFetch implements Runnable {
    public final WallpaperRepository repository;
    public final String tagName;
    public final int page;
    public final FetchCallback callback;
    public final int kind;

    public DelayedFetch(WallpaperRepository repository, String tagName, int page, FetchCallback callback, int kind) {
        this.repository = repository;
        this.tagName = tagName;
        this.page = page;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is not read here, so every instance fetches a tag page.
        repository.fetchWallpapers(page, ContentType.TAG, tagName, callback);
    }
}
