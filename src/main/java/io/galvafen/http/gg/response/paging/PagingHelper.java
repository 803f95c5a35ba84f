package io.galvafen.http.gg.response.paging;

/**
 * A paged list's position: nextPage() moves on and returns the page to ask for (the first is 1),
 * pageReset() starts over, and the last page number comes from each answer (setLastPage).
 */
public class PagingHelper {
    private static final int FIRST_PAGE = 1;

    private int currentPage = FIRST_PAGE - 1;
    private int lastPage = Integer.MAX_VALUE;
    private int pageSize = 10;

    public int nextPage() {
        return ++currentPage;
    }

    public int currentPage() {
        return currentPage;
    }

    public void pageReset() {
        currentPage = FIRST_PAGE - 1;
        lastPage = Integer.MAX_VALUE;
    }

    public int pageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isFirstPage() {
        return currentPage <= FIRST_PAGE;
    }

    public boolean isLastPage() {
        return currentPage >= lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }
}
