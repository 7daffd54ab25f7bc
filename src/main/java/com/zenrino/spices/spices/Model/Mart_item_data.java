package com.zenrino.spices.spices.Model;

/**
 * Placeholder item type for the shop list; the server sends no fields for it.
 */
public class Mart_item_data {

}
