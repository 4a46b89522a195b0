/*
 * Gives out output streams for the values of one cache entry and ends the edit through DiskCache.
 * A stream is only handed out while the entry still names this editor as its current one. For an
 * entry that is not yet readable, each index that gets a stream is flagged in a per-value array. A
 * commit with no recorded error ends the edit as a success, and abort ends it as a failure.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Edits the values for an entry.
 */
final class Editor {

   private boolean hasErrors;
   private boolean closed;
   final DiskCache cache;
   private final CacheEntry entry;
   /**
    * Null when the entry is already readable; otherwise holds one flag per value, sized from the
    * cache's value count.
    */
   private final boolean[] written;

    private Editor(final DiskCache cache, final CacheEntry entry) {
        super();
        this.cache = cache;
        this.entry = entry;
        this.written = (CacheEntry.isReadable(entry) ? null: new boolean[DiskCache.getValueCount(cache)]);
    }

    Editor(final DiskCache cache, final CacheEntry entry, final AccessMarker marker) {
        this(cache, entry);
    }

    static CacheEntry getEntry(final Editor editor) {
        return editor.entry;
    }

    /**
     * Returns the value it stores, so a caller can set the flag inside an expression.
     */
    static boolean setHasErrors(final Editor editor, final boolean hasErrors) {
        editor.hasErrors = hasErrors;
        return hasErrors;
    }

    static boolean[] getWritten(final Editor editor) {
        return editor.written;
    }

    /**
     * Returns an output stream to write the value at {@code index}.
     */
    public OutputStream newOutputStream(final int n) throws IOException {
        synchronized(this.cache) {
            // An editor that has been replaced, or whose edit has ended, may no longer write and
            // gets an IllegalStateException.
            if (CacheEntry.getCurrentEditor(this.entry) != this) {
                throw new IllegalStateException();
            }
            if (!CacheEntry.isReadable(this.entry)) {
                // Marks index n as written; an n outside the value count throws
                // ArrayIndexOutOfBoundsException.
                this.written[n] = true;
            }
            final File file = this.entry.getEditFile(n);
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(file);
            }
            catch (FileNotFoundException ex) {
                // Recreate the cache directory and retry once.
                DiskCache.getDirectory(this.cache).mkdirs();
                try {
                    fileOutputStream = new FileOutputStream(file);
                }
                catch (FileNotFoundException ignore) {
                    // A second failure returns DiskCache's null stream instead of throwing to the
                    // caller.
                    return DiskCache.getNullOutputStream();
                }
            }
            return new CacheOutputStream(this, fileOutputStream, null);
        }
    }

    /**
     * Completes this edit. If a write failed, the edit is aborted and the
     * entry is removed from the cache.
     */
    public void commit() throws IOException {
    	// The mode is read from CacheFlags and decides whether a failed commit stops right after
    	// the entry is removed.
    	int mode = CacheFlags.mode;
    	if (this.hasErrors) {
    		DiskCache.completeEdit(this.cache, this, false);
    		this.cache.remove(CacheEntry.getKey(this.entry));
    		// With mode 0, a failed commit ends here after the failed completion and the removal
    		// of the key.
    		if (mode == 0) {
    			this.closed = true;
    			return;
    		}
    	}
    	DiskCache.completeEdit(this.cache, this, true);
    	this.closed = true;
    }

    /**
     * Aborts this edit.
     */
    public void abort() throws IOException {
        // Unlike commit, this does not mark the editor closed.
        DiskCache.completeEdit(this.cache, this, false);
    }
}
