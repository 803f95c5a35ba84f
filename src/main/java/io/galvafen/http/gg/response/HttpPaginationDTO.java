package io.galvafen.http.gg.response;

/**
 * One page of a paged list: content (the items, type T) and pagination, whose last is the number of
 * the last page. E is the server's extra type parameter, never read.
 */
public class HttpPaginationDTO<T, E> {
    private T content;
    private Pagination pagination;

    public T getContent() {
        return content;
    }

    public Pagination getPagination() {
        return pagination;
    }

    /** Where the page stands: last is the last page number (0 when the list is empty). */
    public static class Pagination {
        private int last;
        private int total;

        public int getLast() {
            return last;
        }

        public int getTotal() {
            return total;
        }
    }
}
