package com.taltalia.model;

/**
 * The member (customer) a vehicle record belongs to, as the server nests it in the record. The
 * screens read none of its fields.
 */
public class Member {
}
