package com.cyvofen.client.business.managers;

import android.content.Context;

import rx.Observable;

import com.cyvofen.client.business.dataset.models.BookRecord;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.online.bs_users.BBUserSelectedBookInfo;
import com.cyvofen.online.bs_users.BSUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The books the user has selected, as the server last gave them (get_all_selected_books_info),
 * and among them the one studied now.
 */
public class BookListManager {

    private static final BookListManager sInstance = new BookListManager();

    private List<BookRecord> mSelectedBooks = Collections.emptyList();
    private BookRecord mCurrentBook;

    public static BookListManager getInstance() {
        return sInstance;
    }

    /**
     * Asks the server on the subscribing thread and emits the selected books.
     */
    public Observable<List<BookRecord>> load(Context context) {
        return Observable.fromCallable(new Callable<List<BookRecord>>() {
            @Override
            public List<BookRecord> call() throws Exception {
                BSUsers.Client client = new ThriftClientBuilder<BSUsers.Client>("/rpc/users").build();
                try {
                    List<BookRecord> books = new ArrayList<>();
                    BookRecord current = null;
                    for (BBUserSelectedBookInfo info : client.get_all_selected_books_info()) {
                        BookRecord book = new BookRecord();
                        book.bookId = info.book_id;
                        book.bookName = info.book_name;
                        book.dailyCount = info.daily_count;
                        book.wordCount = info.word_count;
                        book.finishCount = info.finished_count;
                        books.add(book);
                        if (info.is_current) {
                            current = book;
                        }
                    }
                    synchronized (BookListManager.this) {
                        mSelectedBooks = books;
                        mCurrentBook = current;
                    }
                    return books;
                } finally {
                    client.getInputProtocol().getTransport().close();
                }
            }
        });
    }

    public synchronized List<BookRecord> getSelectedBooks() {
        return mSelectedBooks;
    }

    /**
     * Null when no book is selected.
     */
    public synchronized BookRecord getCurrentBook() {
        return mCurrentBook;
    }
}
