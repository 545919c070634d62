// Stand-in for smarttop's jd-address selector (com.smarttop:jd-address, not served): a city of an
// address picked in the selector, by id and name.
package com.smarttop.library.bean;

public class City {
    public int id;
    public String name;

    public City() {
    }

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
