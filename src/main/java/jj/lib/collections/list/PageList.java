package jj.lib.collections.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A read-only list that holds the items of one page of a larger list.
 * Only the items of the current page are available; every other index
 * of the list yields null.
 *
 */
public class PageList<T>
   implements List<T> {

  private static final String NOT_SUPPORTED = "Not supported!";

  private int size;

  private int startIndex;

  private int endIndex;

  private int pageSize;

  private ArrayList<T> list;

  private PageList() {
  }

  /**
   * Default constructor.
   * @param pageItems the items of the current page
   * @param totalItemsCount the number of items of the entire list
   * @param startIndex the index of the first page item in the entire list
   * @param pageSize the page size
   */
  public PageList(List<T> pageItems, int totalItemsCount,
                     int startIndex, int pageSize) {

    // The page items are copied, so later changes to the caller's list do not show here.
    list = new ArrayList<T>(pageItems);
    // A negative start index is clamped to 0.
    this.startIndex = (startIndex > 0) ? startIndex : 0;
    // endIndex is exclusive; for start 20 and 10 items the page covers indexes 20 to 29.
    this.endIndex = this.startIndex + list.size();
    this.pageSize = pageSize;
    // The size is never smaller than endIndex, so a total count of 25 with start 20 and 10 items
    // gives a size of 30.
    this.size = ((totalItemsCount > endIndex) ? totalItemsCount : endIndex);
  }

  /**
   * Size of the entire list.
   * @return int
   */
  public int size() {
     return size;
  }

  public boolean isEmpty() {
    if (size > 0) {
      return false;
    } else {
      return true;
    }
  }

  public boolean contains(Object o) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  /**
   * Returns an iterator for the list.
   * @return Iterator
   */
  public Iterator<T> iterator() {
    return new PageIterator();
  }

  public Object[] toArray() {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public <T> T[] toArray(T[] a) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public boolean add(Object element) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public boolean remove(Object o) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public boolean containsAll(Collection c) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public boolean addAll(Collection c) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public boolean addAll(int index, Collection c) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public void clear() {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  /**
   * Returns the element at the index if the index belongs to the current
   * page, otherwise returns null.
   * @param index int
   * @return Object
   */
  public T get(int index) {
     // Any index outside the page, including a negative one, yields null rather than an exception.
     if (index >= startIndex && index < endIndex) {
       return list.get(index - startIndex);
     }
     return null;
  }

  public T set(int index, T element) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public void add(int index, Object element) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public T remove(int index) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public int indexOf(Object o) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public int lastIndexOf(Object o) {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public ListIterator<T> listIterator() {
    throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  public ListIterator<T> listIterator(int index) {
   throw new UnsupportedOperationException(NOT_SUPPORTED);
  }

  /**
   * The bounds are ignored; this always returns the internal page copy, not a view of the given
   * range.
   */
  public List<T> subList(int fromIndex, int toIndex) {
    return list;
  }

  public int getPageSize() {
    return pageSize;
  }

  /**
   * Walks every index of the whole list, so it yields null for each index outside the current
   * page.
   */
  class PageIterator
     implements Iterator<T> {

    private int cursor = 0;

    public boolean hasNext() {
      if (cursor < PageList.this.size()) {
        return true;
      } else {
        return false;
      }
    }

    public T next() {
       // The cursor is not bounded here; calling next past the end yields null instead of
       // throwing.
       return PageList.this.get(cursor++);
    }

    public void remove() {
       throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

  }

}
