package com.taltalia.Adapter;

public class CharacterParser {
}
