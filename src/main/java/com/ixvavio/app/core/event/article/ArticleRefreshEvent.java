package com.ixvavio.app.core.event.article;

/**
 * Posted after an article was published or deleted; article lists reload when they get it.
 */
public class ArticleRefreshEvent {
}
