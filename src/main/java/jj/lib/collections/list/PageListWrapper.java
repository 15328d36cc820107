/*
 * Holds a PageList, either passed in or built from the page items, total item count, start index
 * and page size, and passes page size and whole-list size queries on to it; the size is the entire
 * list's count, not the page's.
 */
package jj.lib.collections.list;

import java.util.List;

public class PageListWrapper<T> {
 
	private PageList<T> list;
	
    public PageListWrapper(PageList<T> list) {
        this.list = list;
    }

    public PageListWrapper(List<T> pageItems, int totalItemsCount, int startIndex,
            int pageSize) {
       this.list = new PageList<T>(pageItems, totalItemsCount, startIndex,
                pageSize);
    }

    /**
     * Returns the list
     * @return List of items
     */
    public PageList<T> getList() {
       return list;
    }

    public int getPageSize() {
        return this.list.getPageSize();
    }

    public int getSize() {
       return list.size();
    }

}
