// Stand-in for smarttop's jd-address selector (com.smarttop:jd-address, not served): a province of an
// address picked in the selector, by id and name.
package com.smarttop.library.bean;

public class Province {
    public int id;
    public String name;

    public Province() {
    }

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
