/*
 * A Runnable that asks the repository for one page without a category or tag filter and passes the
 * result straight to the callback.
 */
package paging;

import data.WallpaperRepository;

import ui.PageCallback;

/**
 * kind 0: loads one page of the bundled wallpapers and hands it to the callback. The Premium tab
 * (callback kind 1) gets premium wallpapers only; Home (kind 0) gets all and splits them.
 */
public class PageLoadTask implements Runnable {

    public final int page;
    public final WallpaperRepository repository;
    public final PageCallback callback;
    public final int kind;

    public PageLoadTask(int page, WallpaperRepository repository, PageCallback callback, int kind) {
        this.page = page;
        this.repository = repository;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The premium flag comes from the callback's kind, not this task's kind: callback kind 0
        // gives false and any other kind gives true. The null type and name mean no name filter.
        callback.onResult(repository.getPage(page, null, null, callback.kind != 0));
    }
}
