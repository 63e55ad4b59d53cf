package com.taltalia.Adapter;

public class TreeNode {
}
