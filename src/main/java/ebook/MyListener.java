package ebook;

/**
 * What EbookListFragment asks of its host activity.
 */
public interface MyListener {
}
