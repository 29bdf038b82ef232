package com.zalrilia.cerf.Models;

/**
 * Element type of SearchModel's columns list; no search here sets any, so it carries no fields.
 */
public class Column {
}
