/*
 * A Runnable that fetches one page of wallpapers matched by category name from the repository. It
 * hands the list to the callback on whatever thread runs the task.
 */
package paging;

import data.WallpaperRepository;

import models.ContentType;

import ui.PageCallback;

/** One page of categories.WallpapersCategories' category, posted for later and handed to the callback. */
public final class CategoryPageLoadTask implements Runnable {
    public final WallpaperRepository repository;
    public final int delayMode;
    public final PageCallback callback;
    public final int page;
    public final String category;

    public CategoryPageLoadTask(WallpaperRepository repository, int delayMode, PageCallback callback, int page, String category) {
        this.repository = repository;
        this.delayMode = delayMode;
        this.callback = callback;
        this.page = page;
        this.category = category;
    }

    @Override
    public final void run() {
        // ContentType.CATEGORY makes the repository match category against categories, not tags.
        // false asks for every wallpaper of the category, not premium ones only.
        callback.onResult(repository.getPage(page, ContentType.CATEGORY, category, false));
    }
}
