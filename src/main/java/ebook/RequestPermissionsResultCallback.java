/*
 * Extends MyListener with the result method, so a host that implements it also meets MyListener.
 */
package ebook;

/**
 * A host that hears permission results; it is also the host EbookListFragment asks for.
 */
public interface RequestPermissionsResultCallback extends MyListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
